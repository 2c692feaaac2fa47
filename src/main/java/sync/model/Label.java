/*
 * A BaseModel with a single text field tagged with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Label extends BaseModel {

    @FieldName(value = "")
    public String text;

}
