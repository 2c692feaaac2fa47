/*
 * Response model whose payload is a list of Product records made of plain string fields and a
 * price.
 */
package api.model;

import java.util.List;

import meta.FieldName;
import network.BaseResponse;

public class ProductList extends BaseResponse<List<ProductList.Product>> {


    /**
     * Product is static, so it can be built without a ProductList instance.
     */
    public static class Product {

        @FieldName("")
        public String code;
        @FieldName("")
        public String name;
        @FieldName("")
        public String description;
        @FieldName("")
        public String url;
        @FieldName("")
        public String image;
        /**
         * Boxed Double, so price can be null, unlike the primitive numeric fields in the other
         * models.
         */
        @FieldName("")
        public Double price;
        @FieldName("")
        public String currency;
        @FieldName("")
        public String status;
        @FieldName("")
        public String category;
        @FieldName("")
        public String brand;
        @FieldName("")
        public String sku;
    }
}
