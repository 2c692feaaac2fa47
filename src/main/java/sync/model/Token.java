/*
 * Holds a single string value tagged with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Token extends BaseModel {

    @FieldName(value = "")
    public String value;

}
