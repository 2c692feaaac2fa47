/*
 * Wraps a single Snapshot, reached through the price field, which holds a double value and four
 * string fields, each tagged with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Quote extends BaseModel {

    public static class Snapshot {

        @FieldName(value = "")
        public double value;

        @FieldName(value = "")
        public String symbol;

        @FieldName(value = "")
        public String bid;

        @FieldName(value = "")
        public String ask;

        @FieldName(value = "")
        public String exchange;
    }

    @FieldName(value = "")
    public Snapshot price;

}
