/*
 * Acts as a process-wide facade over the app's ad, tracking and offer-wall components. The static
 * initializer builds the single instance. init(Application) must run first: it reads extras from
 * SettingsManager and, when they exist, passes that one string map through SDK, waterfall, bid,
 * splash, queue, native and offer-wall setup in initSdks. showInto then binds an activity and its
 * container. Most other public methods forward straight to AdUnitManager, BannerController,
 * OfferWallManager or the waterfall AdManager singleton; three ready flags live here and change
 * only through their setters.
 */
package adsdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import ads.waterfall.AdUnitManager;
import ads.waterfall.AdWaterfallManager;
import ads.waterfall.LtvTracker;
import ads.waterfall.RetentionTracker;

import app.ads.tracker.RewardNotifier;
import app.ads4.AdQueue;
import app.ads4.SplashBidManager;
import app.ads4.SplashAdManager;
import app.ads4.BidAdController;
import app.ads4.BidAdManager;
import app.ads4.NativeAdManager;
import app.sdk.AdSdkManager;
import app.settings.SettingsManager;

import adnetwork.AdNetwork;
import callbacks.TextListener;
import banner.BannerController;
import banner.BannerListener;
import adevents.AdEventListener;
import offerwall.OfferWallManager;
import offerwall.RewardListener;
import offerwall.StatusListener;
import StringDecoder.StringDecoder;

public class AdManager {
    /**
     * Eagerly created singleton; with the private constructor, getInstance always returns this
     * same object.
     */
    private static final AdManager instance;
    /**
     * Tag for the error that init logs; assigned in the static block before the instance is built.
     */
    private static String logTag = "";
    /**
     * This flag and the two below start false and change only through their public setters;
     * nothing in this class sets them from ad events.
     */
    private boolean interstitialReady;
    private boolean bannerReady;
    private boolean nativeReady;

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
        instance = new AdManager();
    }

    private AdManager() {
    }

    /**
     * Turns a flat JSON object into a key-to-string map. Returns null for null or empty input and
     * for any parse or read failure, which is printed rather than rethrown. Entries with an empty
     * key are skipped, and so are entries whose value equals the decoded constant on the filter
     * line. A valid but empty object yields an empty map, not null.
     */
    private Map<String, String> parseConfigJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject configJson = new JSONObject(json);
            Map<String, String> configMap = new HashMap<>();
            Iterator<String> keys = configJson.keys();
            String key, val;
            while (keys.hasNext()) {
                key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    if (configJson.has(key)) {
                        val = configJson.getString(key);
                    } else {
                        val = "";
                    }
                    if (!TextUtils.equals(val, StringDecoder.decode(new byte[]{}, ""))) {
                        configMap.put(key, val);
                    }
                }
            }
            return configMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs in a fixed order. Both trackers start analytics and the waterfall is reset before any
     * network setup, and addMissingAds runs only after the gated network, bid, splash, queue and
     * native steps. The offer wall is initialised last whatever AdGate reports. Every step
     * receives the same config map.
     */
    private void initSdks(Application app, Map<String, String> config) {
        RetentionTracker.getInstance().initAnalytics();
        LtvTracker.getInstance().initAnalytics();
        AdWaterfallManager.getInstance().resetAds();
        // With the ad network disabled, every step inside is skipped, including NativeAdManager,
        // which also needs the extra-features gate.
        if (AdGate.isAdNetworkEnabled()) {
            AdNetwork.init(app, config, AdExecutor.isInitialized());
            BidAdManager.getInstance().setBidId(config);
            BidAdController.getInstance().setBidId(config);
            SplashBidManager.getInstance().applyConfig(config);
            AdQueue.getInstance().loadItems(config);
            SplashAdManager.getInstance().configure(config);
            if (AdGate.isExtraFeaturesEnabled()) {
                NativeAdManager.getInstance().startFromParams(config);
            }
        }
        AdWaterfallManager.getInstance().addMissingAds();
        OfferWallManager.getInstance().init(app, config);
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Call this before any show or load method. When the extras map is null, init only logs an
     * error, so initSdks never runs and later calls reach components it has not set up.
     */
    public void init(Application app) {
        Map<String, String> config = SettingsManager.getInstance().getExtras();
        if (config != null) {
            // The false flag goes to AdSdkManager unchanged; the user id below is set only after
            // this call and only when extra features are enabled.
            AdSdkManager.initFromConfigChecked(app, config, false);
            if (AdGate.isExtraFeaturesEnabled()) {
                AdSdkManager.setUserId(StringDecoder.decode(new byte[]{}, ""));
            }
            this.initSdks(app, config);
        } else {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void releaseOfferWall(String configJson) {
        OfferWallManager.getInstance().release(configJson);
    }

    /**
     * The overload taking only a placement asks AdUtils for the current activity; this one uses
     * the activity it is given.
     */
    public void showFallback(Activity activity, String placement) {
        AdUnitManager.getInstance().showFallback(activity, placement);
    }

    public void setStateListener(AdEventListener listener) {
        AdUnitManager.getInstance().setStateListener(listener);
    }

    public boolean isAdsAllowed() {
        return AdUnitManager.getInstance().isAdsAllowed();
    }

    public void showInterstitial() {
        AdUnitManager.getInstance().showInterstitial();
    }

    /**
     * addListener and setListener reach different AdUnitManager setters: setListener and
     * setExternalListener respectively.
     */
    public void addListener(AdEventListener listener) {
        AdUnitManager.getInstance().setListener(listener);
    }

    public void setOfferWallEnabled(String placement, boolean enabled) {
        OfferWallManager.getInstance().setEnabled(placement, enabled);
    }

    public void applyPlacementConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyPlacementConfig(config);
    }

    /**
     * When the ad network is disabled the callback is dropped here and not passed on.
     */
    public void setAdCallback(TextListener callback) {
        if (AdGate.isAdNetworkEnabled()) {
            AdNetwork.setCallback(callback);
        }
    }

    public void setUserAgent(String userAgent) {
        BannerController.getInstance().setUserAgent(userAgent);
    }

    public void releaseSplash() {
        AdUnitManager.getInstance().releaseSplash();
    }

    public void setBannerCallback(BannerListener listener) {
        BannerController.getInstance().setCallback(listener);
    }

    public void setNativeReady(boolean ready) {
        this.nativeReady = ready;
    }

    public void showFallback(String placement) {
        // The activity AdExecutor reports as current is passed on as is; no null check happens
        // here.
        Activity currentActivity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showFallback(currentActivity, placement);
    }

    public void setRewardCallback(StatusListener callback) {
        OfferWallManager.getInstance().setListener(callback);
    }

    public boolean isInterstitialReady() {
        return this.interstitialReady;
    }

    public boolean hasLoadedFallback(String placement) {
        return AdUnitManager.getInstance().hasLoadedFallback(placement);
    }

    public void loadBanner(String placement) {
        BannerController.getInstance().loadBanner(placement);
    }

    public boolean isAdsBlocked() {
        return AdUnitManager.getInstance().isAdsBlocked();
    }

    public void applyBidConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyBidConfig(config);
    }

    public void applyAdConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyAdConfig(config);
    }

    /**
     * Resolves the activity through AdUtils, as showFallback(String) does; showBanner(Activity,
     * String) skips that lookup.
     */
    public void showBanner(String placement) {
        Activity activity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showBanner(activity, placement);
    }

    public boolean hasLoadedBanner(String placement) {
        return AdUnitManager.getInstance().hasLoadedBanner(placement);
    }

    public void setListener(AdEventListener listener) {
        AdUnitManager.getInstance().setExternalListener(listener);
    }

    public void logPlacement(String placement) {
        ads.waterfall.AdManager.getInstance().logPlacement(placement);
    }

    public boolean hasLoadedInterstitial() {
        return AdUnitManager.getInstance().hasLoadedInterstitial();
    }

    public boolean isBannerReady() {
        return this.bannerReady;
    }

    public void reportInit(String placement) {
        ads.waterfall.AdManager.getInstance().reportInit(placement);
    }

    public void applyBannerConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyBannerConfig(config);
    }

    public void applyArrayConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyArrayConfig(config);
    }

    public void pauseAd(String placement) {
        BannerController.getInstance().pauseAd(placement);
    }

    /**
     * Same current-activity lookup as showBanner(String); seconds is forwarded unchanged.
     */
    public void showSplash(int seconds) {
        Activity activity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showSplash(activity, seconds);
    }

    public boolean isNativeReady() {
        return this.nativeReady;
    }

    /**
     * AdUnitManager is set up with the activity and container first. The network then gets the
     * activity if it is enabled, and retention milestones and LTV are checked. Finally the
     * offer-wall banner is placed in the same container.
     */
    public void showInto(Activity activity, ViewGroup adContainer) {
        AdUnitManager.getInstance().setup(activity, adContainer);
        if (AdGate.isAdNetworkEnabled()) {
            AdNetwork.attachActivity(activity);
        }
        RetentionTracker.getInstance().checkLaunchMilestones();
        LtvTracker.getInstance().trackLtv();
        OfferWallManager.getInstance().showBanner(activity, adContainer);
    }

    public void showBanner(Activity activity, String placement) {
        AdUnitManager.getInstance().showBanner(activity, placement);
    }

    public void setBannerReady(boolean ready) {
        this.bannerReady = ready;
    }

    public void showSplash(Activity activity, int seconds) {
        AdUnitManager.getInstance().showSplash(activity, seconds);
    }

    public void closeAd(String placement) {
        BannerController.getInstance().closeAd(placement);
    }

    /**
     * All layout arguments go to BannerController unchanged; their units are decided there.
     */
    public void showBannerOn(Activity host, String placement, int index, int height, int bgColor, int border) {
        BannerController.getInstance().showBanner(host, placement, index, height, bgColor, border);
    }

    public void applyConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyConfig(config);
    }

    /**
     * Forwards to applyMediationConfig on the waterfall AdManager.
     */
    public void setAdUnitConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyMediationConfig(config);
    }

    public void setNativeCallback(RewardListener listener) {
        RewardNotifier.getInstance().setRewardListener(listener);
    }

    public void setInterstitialReady(boolean ready) {
        this.interstitialReady = ready;
    }
}
