/*
 * Names the analytics events passed as the first argument to BillingFacade.trackEvent, with five
 * names borrowed from BillingConstants and five fixed strings.
 */
package app.billing;

/** What BillingFacade.trackEvent reports; the launch and purchase events take their names from BillingConstants. */
public final class EventType {
    /**
     * LegacyBillingManager reports LAUNCH_REQUESTED from launchPurchaseFlow, and LAUNCH_SUCCEEDED
     * or LAUNCH_FAILED from logPurchaseEvent.
     */
    public static final String LAUNCH_REQUESTED = BillingConstants.eventAction;
    public static final String LAUNCH_SUCCEEDED = BillingConstants.eventLabel;
    public static final String LAUNCH_FAILED = BillingConstants.eventValueKey;
    public static final String PURCHASE_COMPLETED = BillingConstants.skuType;
    public static final String PURCHASE_FAILED = BillingConstants.paramName;
    /**
     * The fixed-string events below are not reported anywhere in LegacyBillingManager.
     */
    public static final String ITEM_OFFERED = "item_offered";
    public static final String PURCHASE_RECEIVED = "purchase_received";
    public static final String ITEM_DELIVERED = "item_delivered";
    public static final String ORDER_REQUESTED = "order_requested";
    public static final String ORDER_CREATED = "order_created";
}
