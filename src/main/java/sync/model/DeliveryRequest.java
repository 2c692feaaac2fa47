/*
 * A BaseModel subclass carrying one public long serial marked with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class DeliveryRequest extends BaseModel {

    @FieldName(value = "")
    public long serial;

}
