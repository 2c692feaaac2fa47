/*
 * Models an order as a set of public, mutable, FieldName-tagged fields plus two nested types,
 * Detail and Contact, which hold further fields. A fresh Order has retries at zero, and clientId
 * and signature hold strings from StringDecoder.decode until they are overwritten. Object, list
 * and map fields start as null.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;
import StringDecoder.StringDecoder;

import java.util.List;
import java.util.Map;

public class Order extends BaseModel {

    @FieldName(value = "")
    public long timestamp;

    @FieldName(value = "")
    public String orderId;

    /**
     * Null unless assigned, because no Contact is created along with the Order.
     */
    @FieldName(value = "")
    public Contact contact;

    @FieldName(value = "")
    public String symbol;

    @FieldName(value = "")
    public String side;

    @FieldName(value = "")
    public String type;

    @FieldName(value = "")
    public String status;

    @FieldName(value = "")
    public boolean filled;

    @FieldName(value = "")
    public String reference;

    @FieldName(value = "")
    public int quantity;

    @FieldName(value = "")
    public String note;

    @FieldName(value = "")
    public Detail detail;

    @FieldName(value = "")
    public int retries = 0;

    /**
     * Field initializers run once per instance, so each new Order calls StringDecoder.decode again
     * rather than sharing one constant.
     */
    @FieldName(value = "")
    public String clientId = StringDecoder.decode(new byte[]{}, "");

    @FieldName(value = "")
    public String signature = StringDecoder.decode(new byte[]{}, "");

    /**
     * Static nested class with no link back to its Order. Its tags list and extras map stay null
     * until assigned.
     */
    public static class Detail {
        @FieldName(value = "")
        public int priority;
        @FieldName(value = "")
        public String venue;
        @FieldName(value = "")
        public String source;
        @FieldName(value = "")
        public String host;
        @FieldName(value = "")
        public int weight;
        @FieldName(value = "")
        public String region;
        @FieldName(value = "")
        public String agent;
        @FieldName(value = "")
        public String channel;
        @FieldName(value = "")
        public String account;
        @FieldName(value = "")
        public List<String> tags;
        @FieldName(value = "")
        public int level;
        @FieldName(value = "")
        public String memo;
        @FieldName(value = "")
        public String route;
        @FieldName(value = "")
        public Map<String, Integer> extras;
        @FieldName(value = "")
        public int version;
    }

    /**
     * Static nested holder of four string fields, all null until set.
     */
    public static class Contact {
        @FieldName(value = "")
        public String name;
        @FieldName(value = "")
        public String email;
        @FieldName(value = "")
        public String phone;
        @FieldName(value = "")
        public String company;
    }
}
