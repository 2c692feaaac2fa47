/*
 * Groups three string fields, key, secret and passphrase, each tagged with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Credentials extends BaseModel {

    @FieldName(value = "")
    public String key;

    @FieldName(value = "")
    public String secret;

    @FieldName(value = "")
    public String passphrase;

}
