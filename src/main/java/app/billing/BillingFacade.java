/*
 * Static entry point for billing: it configures logging and hands most calls to the BillingService
 * singleton, and it builds tracking and result payloads. init turns Logger on or off by whether
 * AppUtils reports the app as debuggable, then initializes the service. The listener and user id
 * are kept in BillingHub's static fields rather than in the service. trackEvent and the build*Json
 * helpers assemble JSONObjects that include only non-empty strings or positive numbers, and they
 * swallow exceptions by printing the stack trace.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import org.json.JSONObject;

import StringDecoder.StringDecoder;
import app.track2.Tracker;

public class BillingFacade {
    private static String TAG = StringDecoder.a(new byte[]{}, "");

    public static void init(final Context context) {
        Logger.setEnabled(AppUtils.isDebuggable(context));
        BillingService.getInstance().init(context);
    }

    public static void addSkus(final String[] inapp, final String[] subscriptions) {
        BillingService.getInstance().addSkus(inapp, subscriptions);
    }

    public static boolean isReady() {
        return BillingService.getInstance().isReady();
    }

    public static boolean isSubscription(final String sku) {
        boolean result = BillingService.getInstance().isSubscription(sku);
        String msg = sku+StringDecoder.a(new byte[]{}, "")+result;
        return result;
    }

    public static String getCurrencyCode(String sku) {
        return BillingService.getInstance().getCurrencyCode(sku);
    }

    public static long getPriceMicros(String sku) {
        return BillingService.getInstance().getPriceMicros(sku);
    }

    public static String getPrice(String sku) {
        return BillingService.getInstance().getPrice(sku);
    }

    public static String getTitle(String sku) {
        return BillingService.getInstance().getTitle(sku);
    }

    /**
     * Replaces any earlier listener, because BillingHub holds a single static reference; a
     * tracking map with two fixed entries is then sent under a fixed key.
     */
    public static void register(BillingCallback listener) {
        BillingHub.listener = listener;
        ArrayMap<String, Object> payload = new ArrayMap<String, Object>() {{
            put(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, ""));
            put(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, ""));
        }};

        Tracker.sendMap(StringDecoder.a(new byte[]{}, ""), payload);
    }

    public static void refreshPurchases(){
        BillingService.getInstance().refreshPurchases();
    }

    /**
     * Stored in BillingHub, where it stays an empty string until this is called.
     */
    public static void setUserId(String userId){
        BillingHub.appUserId = userId;
    }
    public static void onActivityDestroyed(Activity activity){
        BillingService.getInstance().onActivityDestroyed(activity);
    }

    public static void onActivityResumed(Activity activity){
        BillingService.getInstance().onActivityResumed(activity);
    }

    /**
     * The call is posted to the main looper's handler, so the flow starts on the main thread after
     * this method returns, whichever thread calls it.
     */
    public static void launchPurchaseFlow(final Activity activity, final String sku, final String uid, final String value, final String extras){
        BillingHub.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                BillingService.getInstance().launchPurchaseFlow(activity, sku, uid, value, extras);
            }
        });
    }

    public static void trackEvent(final String eventName, String eventCategory, final String eventAction, final String eventLabel, final long eventValue,
                                  final String strValue, final double doubleValue, final String currencyCode) {
        // A non-empty strValue without the expected prefix drops the whole event; an empty or null
        // strValue passes this check.
        if (!TextUtils.isEmpty(strValue) && !strValue.startsWith(StringDecoder.a(new byte[]{}, "")))
            return;

        try {
            JSONObject rootObj = new JSONObject();
            JSONObject eventObj = new JSONObject();

            eventObj.put(StringDecoder.a(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(eventCategory))
                eventObj.put(StringDecoder.a(new byte[]{}, ""), eventCategory);
            if (!TextUtils.isEmpty(eventAction))
                eventObj.put(StringDecoder.a(new byte[]{}, ""), eventAction);
            if (!TextUtils.isEmpty(eventLabel))
                eventObj.put(StringDecoder.a(new byte[]{}, ""), eventLabel);

            // A zero or negative count is left out, so an eventValue of 0 looks the same as no
            // value to the receiver.
            if (eventValue > 0)
                eventObj.put(StringDecoder.a(new byte[]{}, ""), eventValue);

            if (!TextUtils.isEmpty(strValue)) {
                eventObj.put(StringDecoder.a(new byte[]{}, ""), strValue);
            }
            // The SDK version is added to every event that gets this far, whatever the other
            // fields hold.
            eventObj.put(StringDecoder.a(new byte[]{}, ""), BillingConstants.sdkVersion);
            // For example, doubleValue 4.99 with a purchase-completed name adds both the raw
            // amount and AppUtils.convertCurrency(currencyCode, 4.99); doubleValue 0 adds neither,
            // even for a purchase.
            if (doubleValue > 0) {
                eventObj.put(StringDecoder.a(new byte[]{}, ""), doubleValue);
                if (EventType.PURCHASE_COMPLETED.equals(eventName))
                    eventObj.put(StringDecoder.a(new byte[]{}, ""), AppUtils.convertCurrency(currencyCode, doubleValue));
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                eventObj.put(StringDecoder.a(new byte[]{}, ""), currencyCode);
            }

            // The event fields are nested one level down under the root, beside one fixed root
            // entry.
            rootObj.put(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, ""));
            rootObj.put(StringDecoder.a(new byte[]{}, ""), eventObj);

            Tracker.sendJsonDefault(StringDecoder.a(new byte[]{}, ""), rootObj);

        } catch (Exception e) {
            // Any JSON or tracker failure is printed and swallowed, so the caller sees no error
            // and the event is lost.
            e.printStackTrace();
        }
    }

    /**
     * Returns the status and optional data as a JSON string, or null if building fails; empty data
     * leaves its key out.
     */
    public static String buildResultJson(int status, String data) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.a(new byte[]{}, ""), status);
            if (!TextUtils.isEmpty(data))
                json.put(StringDecoder.a(new byte[]{}, ""), data);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like buildResultJson with a third optional field; each empty string is left out rather
     * than written as empty.
     */
    public static String buildDetailedJson(int status, String data, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.a(new byte[]{}, ""), status);
            if (!TextUtils.isEmpty(data))
                json.put(StringDecoder.a(new byte[]{}, ""), data);
            if (!TextUtils.isEmpty(value))
                json.put(StringDecoder.a(new byte[]{}, ""), value);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With empty or null data this yields the string of an empty JSON object, "{}".
     */
    public static String buildJson(final String data) {
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(data))
                json.put(StringDecoder.a(new byte[]{}, ""), data);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
