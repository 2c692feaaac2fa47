/*
 * Holds one long millis value tagged with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Timestamp extends BaseModel {

    @FieldName(value = "")
    public long millis;

}
