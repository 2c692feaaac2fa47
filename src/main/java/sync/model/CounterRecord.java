/*
 * Pairs a long count with an optional label that starts as null.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class CounterRecord extends BaseModel {

    @FieldName(value = "")
    public long count;

    @FieldName(value = "")
    public String label = null;

}
