/*
 * Gives the host app one singleton entry point that forwards lifecycle callbacks, user
 * identifiers, events and configuration lookups to the attribution, ad, crash, billing, consent
 * and remote-config subsystems. Most methods are single-line delegations. The ones with logic are
 * the report* family, which all funnel through reportEvent to build one JSON payload, the
 * event-data helper that assembles a parameter map, and the launch setters that persist an int
 * only when it changes. Lifecycle forwarders publish a numeric code on EventBus first and then
 * notify the other subsystems.
 */
package app.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import app.attribution.AdjustTracker;
import app.ads.tracker.GameEventReporter;
import app.ads.tracker.AdEventManager;
import app.ads.tracker.TimeTracker;
import app.session.SessionTracker;
import app.device.AppUtil;
import app.device.DeviceInfo;
import app.crash.CrashReporter;
import app.sdk.AdSdkManager;
import app.startup.AppInitializer;
import StringDecoder.StringDecoder;
import app.ui.ActivityHelper;
import event.EventBus;
import ads2.AdConfigHolder;
import ads2.ConsentManager;
import ads2.RemoteConfig;
import analytics.RevenueTracker;
import app.track2.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SdkFacade {

    private static final SdkFacade instance = new SdkFacade();

    public static SdkFacade getInstance() {
        return instance;
    }

    private long startTime = System.currentTimeMillis();
    private int sessionCount = 0;

    private SdkFacade() {
    }

    public void initApplication(Application application) {
        AppInitializer.getInstance().init(application);
    }

    public void initActivity(Activity activity) {
        ActivityHelper.init(activity);
    }

    public void initTracker(Application application) {
        Tracker.initWithId(application, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Publishes code 7 on the bus before the crash reporter, attribution, ad SDK and ad event
     * manager are told of the pause. onActivityResume mirrors this with code 6 and also notifies
     * billing.
     */
    public void onActivityPause(Activity activity) {
        EventBus.getInstance().dispatch(7, null);
        CrashReporter.onActivityPaused(activity);
        AdjustTracker.onPause();
        AdSdkManager.pauseAds(activity);
        AdEventManager.getInstance().onActivityPaused(activity);
    }

    public void onActivityRestore(Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityResume(Activity activity) {
        EventBus.getInstance().dispatch(6, null);
        CrashReporter.onActivityResumed(activity);
        AdjustTracker.onResume();
        AdSdkManager.resumeAds(activity);
        AdEventManager.getInstance().onActivityResumed(activity);
        app.billing.BillingFacade.onActivityResumed(activity);
    }

    /**
     * Sends code 4 with the current connectivity as a Boolean payload, checked against the
     * AdExecutor context at the time of the call.
     */
    public void notifyStart() {
        boolean online = app.device.NetworkUtils.isNetworkConnected(AdExecutor.getContext());
        EventBus.getInstance().dispatch(4, online);
    }

    public boolean isTestMode() {
        return false;
    }

    public void onStop() {
    }

    public void onIdle() {
    }

    /**
     * Pending session data is flushed first, and only when some exists, before the tracker is
     * given the new context.
     */
    public void attachContext(Context context) {
        if (SessionTracker.getInstance().hasPendingData()) {
            SessionTracker.getInstance().flushPendingData();
        }
        Tracker.attachContext(context);
    }

    public void release() {
        SessionTracker.getInstance().sendAdInfo();
    }

    public void setUserKey(String userKey) {
        AdEventManager.getInstance().markDelivered(userKey);
    }

    public void setUserToken(String userToken) {
        GameEventReporter.getInstance().setPushToken(userToken);
    }

    public void setChannelId(String channelId) {
        GameEventReporter.getInstance().setChannelId(channelId);
    }

    public void setExperimentIds(List<Integer> experimentIds) {
        GameEventReporter.getInstance().setExperimentIds(experimentIds);
    }

    public void showAlert(String message, boolean forceClose, String androidUrl, String iosUrl) {
        AlertDialogHelper.getInstance().showDialog(message, forceClose, androidUrl, iosUrl);
    }

    public void sendEvent(int eventType, String eventCode) {
        GameEventReporter.getInstance().sendEvent(eventType, eventCode);
    }

    /**
     * details is always stored, even when null, while eventData is added under its own key only
     * when it is non-null and non-empty. For example, sendEventData(3, "a", "") yields a one-entry
     * map. The map then goes through sendEventMap, so both paths reach the same reporter call.
     */
    public void sendEventData(int eventType, String details, String eventData) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, ""), details);
        if (!TextUtils.isEmpty(eventData)) {
            params.put(StringDecoder.decode(new byte[]{}, ""), eventData);
        }
        sendEventMap(eventType, params);
    }

    public void sendEventMap(int eventType, Map<String, String> params) {
        GameEventReporter.getInstance().sendEventParams(eventType, params);
    }

    public boolean getBoolConfig(String key, boolean defaultValue) {
        return RemoteConfig.getInstance().getBoolean(key, defaultValue);
    }

    /**
     * Chains to logScreen with an empty name. logScreen looks up AdExecutor's current activity and
     * reaches AdEventManager.trackClick through logActivityEvent.
     */
    public void logScreenName(String screenName) {
        logScreen(screenName, "");
    }

    public void logScreen(String screenClass, String screenName) {
        logActivityEvent(AdExecutor.getCurrentActivity(), screenClass, screenName);
    }

    public float getFloatConfig() {
        return ConsentManager.getInstance().getFixedPercent();
    }

    public float getFloatValue(String key, float defaultValue) {
        return RemoteConfig.getInstance().getFloat(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return RemoteConfig.getInstance().getString(key, defaultValue);
    }

    public void flush() {
        GameEventReporter.getInstance().flush();
    }

    public void applyPendingConsent() {
        ConsentManager.getInstance().applyPendingConsent();
    }

    public String getConsentToken() {
        return ConsentManager.getInstance().getConsentToken();
    }

    public String getAppVersion() {
        return AdConfigHolder.getInstance().getStoredCountry();
    }

    public String getPolicyUrl() {
        return AdConfigHolder.getInstance().getPolicyUrl();
    }

    /**
     * Supplies the inSession flag for every report* call. It reads AdExecutor's launch state, not
     * the AdEventManager readiness that isInitialized uses.
     */
    private boolean isSdkReady() {
        return AdExecutor.isLaunched();
    }

    public boolean isInitialized() {
        return AdEventManager.getInstance().isReady();
    }

    /**
     * Builds one JSON object per call. The action is always included, the value only inside the
     * range checked below, and a true flag only when inSession holds, so a false flag is left out
     * rather than written. The object goes to Tracker.sendJson, and when AdGate is enabled the
     * action is also logged with RevenueTracker. JSON or delivery failures are printed and
     * swallowed, so callers see no Exception.
     */
    private void reportEvent(String action, long value, boolean inSession) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), action);
            // only values between 0 and two minutes are attached
            if (value > 0 && value < 120000) {
                // A duration of 5000 is written. A value of -1 from the exit, session-end,
                // background and shutdown reports is left out, and so are 0 and 150000.
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), value);
            }
            if (inSession) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), true);
            }
            Tracker.sendJson(StringDecoder.decode(new byte[]{}, ""), jsonObject);

            if (AdGate.isEnabled()) {
                RevenueTracker.getInstance().logSimpleEvent(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getElapsedTime() {
        return TimeTracker.getInstance().getElapsed();
    }

    /**
     * Counts launches in sessionCount before reporting. The launch, session-start, heartbeat,
     * running and active reports pass AdExecutor's duration, while the exit, session-end,
     * background and shutdown reports pass -1, so no value is attached.
     */
    public void reportLaunch() {
        sessionCount += 1;
        reportEvent(StringDecoder.decode(new byte[]{}, ""), AdExecutor.getDuration(), isSdkReady());
    }

    public void reportExit() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), -1, isSdkReady());
    }

    public void reportSessionStart() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), AdExecutor.getDuration(), isSdkReady());
    }

    public void reportSessionEnd() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), -1, isSdkReady());
    }

    public void reportHeartbeat() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), AdExecutor.getDuration(), isSdkReady());
    }

    public void reportRunning() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), AdExecutor.getDuration(), isSdkReady());
    }

    public void reportActive() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), AdExecutor.getDuration(), isSdkReady());
    }

    public void reportBackground() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), -1, isSdkReady());
    }

    public void reportShutdown() {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), -1, isSdkReady());
    }

    public void setLaunchCode(int launchCode) {
        // only -1 and 0 are stored, and only when they differ from the saved value
        if (-1 == launchCode || launchCode == 0) {
            // A missing entry reads as 0, so passing 0 on a fresh install writes nothing. Passing
            // -1 after that saves -1, a repeated -1 skips the write, and values such as 5 are
            // ignored outright.
            int prefValue = AppUtil.getInt(AdExecutor.getContext(), StringDecoder.decode(new byte[]{}, ""), 0);
            if (prefValue != launchCode) {
                AppUtil.saveInt(AdExecutor.getContext(), StringDecoder.decode(new byte[]{}, ""), launchCode);
            }
        }

    }

    /**
     * Applies the same rules as setLaunchCode: only -1 or 0 is accepted, and it is saved only when
     * it differs from the stored value, which defaults to 0.
     */
    public void setLaunchState(int launchState) {
        if (-1 == launchState || launchState == 0) {
            int prefValue = AppUtil.getInt(AdExecutor.getContext(), StringDecoder.decode(new byte[]{}, ""), 0);
            if (prefValue != launchState) {
                AppUtil.saveInt(AdExecutor.getContext(), StringDecoder.decode(new byte[]{}, ""), launchState);
            }
        }
    }

    /**
     * Reports whether consent is given, not whether ads are loaded; it reads ConsentManager alone.
     */
    public boolean isAdsReady() {
        return ConsentManager.getInstance().isConsentGiven();
    }

    public void logActivityEvent(Activity activity, String screenClass, String screenName) {
        AdEventManager.getInstance().trackClick(activity, screenClass, screenName);
    }

    public float getSampleRate() {
        return RemoteConfig.getInstance().getRatio();
    }

    public boolean isFeatureEnabled(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }
}
