/*
 * A BaseModel nesting purchase details: JSON text, signature, package name, price and currency,
 * each marked with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class PurchaseReport extends BaseModel {

    @FieldName(value = "")
    public Details details;

    /**
     * Static, so Details can be created without an enclosing PurchaseReport.
     */
    public static class Details {
        @FieldName(value = "")
        public String originalJson;
        @FieldName(value = "")
        public String signature;
        @FieldName(value = "")
        public String packageName;
        @FieldName(value = "")
        public double price;
        @FieldName(value = "")
        public String currency;
    }
}
