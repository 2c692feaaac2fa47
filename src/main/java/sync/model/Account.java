/*
 * Models an account holding one nested Balance, which has a double amount and three string fields,
 * each tagged with FieldName.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;

public class Account extends BaseModel {

    @FieldName(value = "")
    public Balance balance;

    public static class Balance {
        @FieldName(value = "")
        public double amount;
        @FieldName(value = "")
        public String currency;
        @FieldName(value = "")
        public String updatedAt;
        @FieldName(value = "")
        public String raw;
    }
}
