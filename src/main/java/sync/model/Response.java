/*
 * A result holding an int code, an untyped data payload and a message string.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Response extends BaseModel {

    @FieldName(value = "")
    public int code;

    @FieldName(value = "")
    public Object data;

    @FieldName(value = "")
    public String message;
}
