/*
 * Sums ad revenue by time since install, keeps the sums in persistent storage and reports revenue
 * and purchase events through the shared event logger. trackAdRevenue parses a revenue callback,
 * maps its type with mapEventName and passes positive amounts to accumulateAdRevenue. That method
 * either logs each amount directly or records a per-impression event and adds the amount to
 * running totals keyed on getHoursSinceInstall. Each total is reported once, after its window has
 * passed. trackPurchase turns a billing purchase into amount, currency and an order JSON for
 * logPurchaseEvent, while initDebugMode sets the debuggable flag read during accumulation.
 */
package revenue.tracking;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import java.util.Iterator;

import adsdk.AdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.device.AppUtil;

import app.billing.BillingFacade;

/**
 * 广告营收汇总与统一打点上报
 */
public class RevenueTracker {

    private final String logTag = z.a.a(new byte[]{}, "");
    
    // 调试开关，默认false
    private boolean debuggable = false;
    
    // 各个持久化存储的key，用于营收汇总与统一打点
    private static String dayOneFlagKey = "";
    /**
     * The three sums and flags pair up: accumulatedRevenueKey covers the first 24 hours,
     * secondAccumulatedKey the first 48 and thirdAccumulatedKey the first 72, and each day flag,
     * once true, stops its sum from being reported again.
     */
    private static String dayTwoFlagKey = "";
    private static String dayThreeFlagKey = "";
    private static String installTimeKey = "";
    private static String accumulatedRevenueKey = "";
    private static String secondAccumulatedKey = "";
    private static String thirdAccumulatedKey = "";
    /**
     * Only this key is public; accumulateAdRevenue adds to it while the stored counter checked
     * there is at most 8.
     */
    public static String dailyAccumulatedKey = "";
    
    static {
        // Keys are filled once at class load and, being static, are shared by the single instance.
        dayOneFlagKey = z.a.a(new byte[]{}, "");
        dayTwoFlagKey = z.a.a(new byte[]{}, "");
        dayThreeFlagKey = z.a.a(new byte[]{}, "");
        installTimeKey = z.a.a(new byte[]{}, "");
        accumulatedRevenueKey = z.a.a(new byte[]{}, "");
        secondAccumulatedKey = z.a.a(new byte[]{}, "");
        thirdAccumulatedKey = z.a.a(new byte[]{}, "");
        dailyAccumulatedKey = z.a.a(new byte[]{}, "");
    }

    // 缓存唯一实例
    private static RevenueTracker instance;
    private RevenueTracker(){
    }
    /**
     * Creates the instance lazily on first call; later calls return the same object.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    // 安装至今的小时数，用于广告营收汇总
    private int getHoursSinceInstall() {
        // Install time is read as epoch milliseconds, with 0 meaning it has never been stored.
        Application application = AdExecutor.getApplication();
        long installTime = AppUtil.getLong(application, installTimeKey, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Each timestamp is cut to whole hours before subtracting, so install at 10:59 and a call
        // at 11:01 gives 1 hour, not 0.
        int installHours = (int)(installTime/3600000L);
        int currentHours = (int)(currentTimeMillis/3600000L);
        // The first call stores the current time as the install time, so later windows count from
        // the first tracked revenue.
        if (installTime == 0) {
            z.a.a(new byte[]{}, "");
            AppUtil.saveLong(AdExecutor.getApplication(), installTimeKey, currentTimeMillis);
            // 首次记录安装时间时按0小时计算
            installHours = currentHours;
        }
        // The result is a non-negative hour count unless the clock has moved back past the stored
        // time.
        return currentHours-installHours;
    }

    // 将回调中的类型映射为上报名称，未匹配时返回null
    private String mapEventName(String logType) {
        // Returns the mapped name for one of three known types and null for any other, including a
        // null logType; callers treat null as "no ad type".
        if (z.a.a(new byte[]{}, "").equals(logType)) {
            return z.a.a(new byte[]{}, "");
        } else {
            if (z.a.a(new byte[]{}, "").equals(logType)) {
                return z.a.a(new byte[]{}, "");
            }
            if (z.a.a(new byte[]{}, "").equals(logType)) {
                return z.a.a(new byte[]{}, "");
            }
        }
        return null;
    }

    /**
     * 广告收益汇总与上报逻辑
     */
    private void accumulateAdRevenue(float adRevenue,String adType){
        // Boxed default for AppUtil.getBoolean, so a missing flag reads as not yet reported.
        Boolean defaultFlag = Boolean.FALSE;
        if(debuggable){
            String logInfo = z.a.a(new byte[]{}, "") + adRevenue
                    + z.a.a(new byte[]{}, "") + AdGate.isEnabled()
                    + z.a.a(new byte[]{}, "") + adType
                    + z.a.a(new byte[]{}, "") + adRevenue;
        }
        // With the gate on, each amount is logged at once and no totals or day flags change; the
        // branch below runs only with the gate off.
        if(AdGate.isEnabled()){
            String eventType = z.a.a(new byte[]{}, "");
            Bundle bundle = new Bundle();
            bundle.putString(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""));
            bundle.putInt(z.a.a(new byte[]{}, ""), 1);
            if(!TextUtils.isEmpty(adType)){
                bundle.putString(z.a.a(new byte[]{}, ""), adType);
            }
            // 上报值按固定系数放大
            AdUtils.getEventLogger().logEvent(eventType,adRevenue*7.85f,bundle);
        }else{
            // Every impression is also logged on its own before it is added to any total.
            logRevenueEvent(z.a.a(new byte[]{}, ""),adRevenue);
            // The counter defaults to 0 when absent, so the daily sum grows until a stored value
            // above 8 appears.
            if(AppUtil.getInt(AdUtils.getApplication(),z.a.a(new byte[]{}, ""),0) <= 8){
                float dailySum = AppUtil.getFloat(AdExecutor.getApplication(), dailyAccumulatedKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), dailyAccumulatedKey, dailySum);
            }
            // Hours are read again in each test, so a call near a boundary can fall into the next
            // branch; e.g. at 30 hours the second branch runs.
            if(getHoursSinceInstall() < 24){
                // 在第一个24小时内，汇总数值
                float firstDaySum = AppUtil.getFloat(AdExecutor.getApplication(), accumulatedRevenueKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), accumulatedRevenueKey, firstDaySum);

                float twoDaySum = AppUtil.getFloat(AdExecutor.getApplication(), secondAccumulatedKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), secondAccumulatedKey, twoDaySum);

                float threeDaySum = AppUtil.getFloat(AdExecutor.getApplication(), thirdAccumulatedKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), thirdAccumulatedKey, threeDaySum);

            }else if(getHoursSinceInstall() < 2*24){
                float twoDaySum = AppUtil.getFloat(AdExecutor.getApplication(), secondAccumulatedKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), secondAccumulatedKey, twoDaySum);

                float threeDaySum = AppUtil.getFloat(AdExecutor.getApplication(), thirdAccumulatedKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), thirdAccumulatedKey, threeDaySum);

                // The flag is saved before the event is logged, so a failure in logging still
                // leaves that total marked as sent.
                if(!AppUtil.getBoolean(AdExecutor.getApplication(),dayOneFlagKey,defaultFlag)){
                    float sum = AppUtil.getFloat(AdExecutor.getApplication(),accumulatedRevenueKey,0f);
                    AppUtil.saveBoolean(AdExecutor.getApplication(), dayOneFlagKey,true);
                    logRevenueEvent(z.a.a(new byte[]{}, ""),sum);
                }
            }else if(getHoursSinceInstall() < 3*24){
                float threeDaySum = AppUtil.getFloat(AdExecutor.getApplication(), thirdAccumulatedKey, 0f) + adRevenue;
                AppUtil.saveFloat(AdExecutor.getApplication(), thirdAccumulatedKey, threeDaySum);

                if(!AppUtil.getBoolean(AdExecutor.getApplication(),dayOneFlagKey,defaultFlag)){
                    float sum = AppUtil.getFloat(AdExecutor.getApplication(),accumulatedRevenueKey,0f);
                    AppUtil.saveBoolean(AdExecutor.getApplication(), dayOneFlagKey,true);
                    logRevenueEvent(z.a.a(new byte[]{}, ""),sum);
                }

                if(!AppUtil.getBoolean(AdExecutor.getApplication(),dayTwoFlagKey,defaultFlag)){
                    float sum = AppUtil.getFloat(AdExecutor.getApplication(),secondAccumulatedKey,0f);
                    AppUtil.saveBoolean(AdExecutor.getApplication(), dayTwoFlagKey,true);
                    logRevenueEvent(z.a.a(new byte[]{}, ""),sum);
                }
            }else{
                // After 72 hours no sum grows, and each total still unreported goes out on the
                // next call, so all three can be sent in one call.
                if(!AppUtil.getBoolean(AdExecutor.getApplication(),dayOneFlagKey,defaultFlag)){
                    float sum = AppUtil.getFloat(AdExecutor.getApplication(),accumulatedRevenueKey,0f);
                    AppUtil.saveBoolean(AdExecutor.getApplication(), dayOneFlagKey,true);
                    logRevenueEvent(z.a.a(new byte[]{}, ""),sum);
                }

                if(!AppUtil.getBoolean(AdExecutor.getApplication(),dayTwoFlagKey,defaultFlag)){
                    float sum = AppUtil.getFloat(AdExecutor.getApplication(),secondAccumulatedKey,0f);
                    AppUtil.saveBoolean(AdExecutor.getApplication(), dayTwoFlagKey,true);
                    logRevenueEvent(z.a.a(new byte[]{}, ""),sum);
                }

                if(!AppUtil.getBoolean(AdExecutor.getApplication(),dayThreeFlagKey,defaultFlag)){
                    float sum = AppUtil.getFloat(AdExecutor.getApplication(),thirdAccumulatedKey,0f);
                    AppUtil.saveBoolean(AdExecutor.getApplication(), dayThreeFlagKey,true);
                    logRevenueEvent(z.a.a(new byte[]{}, ""),sum);
                }
            }
        }

    }

    /**
     * 统一上报营收埋点
     */
    private void logRevenueEvent(String eventName, float revenue) {
        // The message is built but not passed on.
        String logInfo = z.a.a(new byte[]{}, "") + eventName
                + z.a.a(new byte[]{}, "") + revenue;

        Bundle bundle = new Bundle();

        bundle.putString(z.a.a(new byte[]{}, ""),z.a.a(new byte[]{}, ""));
        bundle.putInt(z.a.a(new byte[]{}, ""),1);

        bundle.putString(z.a.a(new byte[]{}, ""),z.a.a(new byte[]{}, ""));

        bundle.putString(z.a.a(new byte[]{}, ""),z.a.a(new byte[]{}, ""));

        // Matching ignores case; one of two specific names adds an extra int parameter, and any
        // other name gets only the common parameters.
        if(z.a.a(new byte[]{}, "").equalsIgnoreCase(eventName)){
            bundle.putInt(z.a.a(new byte[]{}, ""), 1);
        }else if(z.a.a(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            bundle.putInt(z.a.a(new byte[]{}, ""), 1);
        }

        // 上报值按固定系数放大
        AdUtils.getEventLogger().logEvent(eventName,revenue*7.85f,bundle);
    }


    /**
     * 上报购买事件
     */
    public void logPurchaseEvent(double amount,String currency,String products){
        String logInfo = z.a.a(new byte[]{}, "") + amount + z.a.a(new byte[]{}, "") +currency
        + z.a.a(new byte[]{}, "") +products;

        Bundle bundle = new Bundle();

        bundle.putString(z.a.a(new byte[]{}, ""),currency);
        bundle.putInt(z.a.a(new byte[]{}, ""),1);

        bundle.putString(z.a.a(new byte[]{}, ""),z.a.a(new byte[]{}, ""));

        bundle.putString(z.a.a(new byte[]{}, ""),products);

        // The amount goes out unscaled, unlike ad revenue, which is multiplied by 7.85 (0.02
        // becomes 0.157).
        AdUtils.getEventLogger().logEvent(z.a.a(new byte[]{}, ""), amount,bundle);
    }

    /**
     * 上报内购事件
     */
    public void trackPurchase(Purchase purchase, String productId,String sku){
        // Nothing is reported while the gate is off, the purchase is null, the sku is empty or the
        // purchase lists no products.
        if (!AdGate.isEnabled()) {
            return;
        }
        if(purchase == null){
            return;
        }
        if (TextUtils.isEmpty(sku)) {
            return;
        }
        // Only for this one product ID are acknowledged purchases skipped; for any other ID they
        // are reported again on each call.
        if (z.a.a(new byte[]{}, "").equals(productId)){
            if(purchase.isAcknowledged()){
                return;
            }
        }
        if (purchase.getProducts().isEmpty()) {
            return;
        }
        // The cast to double comes before dividing, so 4990000 micros gives 4.99 rather than a
        // truncated 4.
        double amount = (double) BillingFacade.getPriceMicros(sku) / 1_000_000L;
        String currency = BillingFacade.getCurrencyCode(sku);
        String purchaseId = purchase.getOrderId();
        // If building the JSON fails, an empty string is sent as the products value and the event
        // is still logged.
        String json = "";
        try{
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(z.a.a(new byte[]{}, ""), purchaseId);
            jsonObject.put(z.a.a(new byte[]{}, ""),1);
            jsonArray.put(jsonObject);
            json = jsonArray.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        logPurchaseEvent(amount,currency,json);
    }


    /**
     * 上报带参数的事件，参数为JSON对象
     */
    public void logEventWithParams(String eventName, String jsonParams) {
        // With no logger, the call returns before parsing, so the event is dropped.
        if (AdUtils.getEventLogger() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        try {
            // A null or malformed jsonParams throws here; the catch leaves the bundle empty, and
            // the event is then logged with no parameters.
            JSONObject json = new JSONObject(jsonParams);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (!json.has(key)) {
                    continue;
                }
                // Only String, Double, Float and Integer values are copied; others such as
                // Boolean, Long or nested objects are left out without notice.
                Object value = json.get(key);
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Chooses the logger overload with parameters only when at least one value was copied.
        if (!bundle.isEmpty()) {
            AdUtils.getEventLogger().logEvent(eventName, bundle);
        } else {
            AdUtils.getEventLogger().logEvent(eventName);
        }
    }

    /**
     * 初始化调试模式
     */
    public void initDebugMode(){
        // 通过ApplicationInfo中的flags来判断是否为可调试包
        int appFlags = AdExecutor.getApplication().getApplicationInfo().flags;
        // The debuggable flag depends only on the installed package's flags, so a build made
        // debuggable turns it on regardless of how it is run.
        debuggable = (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if(debuggable){
            z.a.a(new byte[]{}, "");
            // Enables the Facebook SDK debug output and app event logging so reported events can
            // be seen in logs.
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    /**
     * 广告收益回调处理
     */
    public void trackAdRevenue(String adInfo) {
        try{
            if (AdUtils.getEventLogger() == null) {
                z.a.a(new byte[]{}, "");
                return;
            }

            // getDouble and getString throw when a field is missing or cannot be converted, and
            // the catch then drops the whole callback.
            JSONObject jsonObject = new JSONObject(adInfo);
            double revenue = jsonObject.getDouble(z.a.a(new byte[]{}, ""));
            String adType = mapEventName(jsonObject.getString(z.a.a(new byte[]{}, "")));
            String revenueTxt = z.a.a(new byte[]{}, "") + revenue;
            // Zero, negative and NaN revenue are ignored; positive values are narrowed to float
            // before summing, so very small amounts lose precision.
            if (revenue > 0.0) {
                accumulateAdRevenue((float) revenue,adType);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
