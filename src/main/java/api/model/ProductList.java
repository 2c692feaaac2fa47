package api.model;

import java.util.List;

import network.BaseResponse;

public class ProductList extends BaseResponse<List<ProductList.Product>> {


    public static class Product {

        @lj.a("")
        public String code;
        @lj.a("")
        public String name;
        @lj.a("")
        public String description;
        @lj.a("")
        public String url;
        @lj.a("")
        public String image;
        @lj.a("")
        public Double price;
        @lj.a("")
        public String currency;
        @lj.a("")
        public String status;
        @lj.a("")
        public String category;
        @lj.a("")
        public String brand;
        @lj.a("")
        public String sku;
    }
}
