/*
 * The currency is fixed, so callers must convert revenue first; the order id is passed on
 * unchanged.
 */
package conversion;

import app.attribution.AdjustTracker;

/** Reports a purchase's revenue (in US dollars) as a conversion to the attribution service. */
public class ConversionReporter {

    public void report(String eventName, double revenue, String orderId) {
        AdjustTracker.trackRevenueWithOrder(eventName, revenue, "USD", orderId);
    }
}
