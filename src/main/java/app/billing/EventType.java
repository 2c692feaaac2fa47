package app.billing;

/** What BillingFacade.trackEvent reports; the launch and purchase events take their names from Constants2. */
public final class EventType {
    public static final String LAUNCH_REQUESTED = Constants2.eventAction;
    public static final String LAUNCH_SUCCEEDED = Constants2.eventLabel;
    public static final String LAUNCH_FAILED = Constants2.eventValueKey;
    public static final String PURCHASE_COMPLETED = Constants2.skuType;
    public static final String PURCHASE_FAILED = Constants2.paramName;
    public static final String ITEM_OFFERED = "item_offered";
    public static final String PURCHASE_RECEIVED = "purchase_received";
    public static final String ITEM_DELIVERED = "item_delivered";
    public static final String ORDER_REQUESTED = "order_requested";
    public static final String ORDER_CREATED = "order_created";
}
