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
import app.ads4.AdQueueManager;
import app.ads4.SplashAdManager;
import app.ads4.BidAdController;
import app.ads4.BidAdManager;
import app.ads4.SearchManager;
import app.sdk.AdSdkManager;
import app.settings.SettingsManager;

import adnetwork.AdNetwork;
import callbacks.TextListener;
import banner.BannerController;
import banner.EventListener;
import adevents.AdEventListener;
import offerwall.OfferWallManager;
import offerwall.RewardListener;
import offerwall.StatusListener;
import StringDecoder.StringDecoder;

public class AdManager {
    private static final AdManager instance;
    private static String logTag = "";
    private boolean interstitialReady;
    private boolean bannerReady;
    private boolean nativeReady;

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
        instance = new AdManager();
    }

    private AdManager() {
    }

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

    private void initSdks(Application app, Map<String, String> config) {
        RetentionTracker.getInstance().initAnalytics();
        LtvTracker.getInstance().initAnalytics();
        AdWaterfallManager.getInstance().resetAds();
        if (AdGate.isAdNetworkEnabled()) {
            AdNetwork.init(app, config, AdExecutor.isInitialized());
            BidAdManager.getInstance().setBidId(config);
            BidAdController.getInstance().setBidId(config);
            AdQueueManager.getInstance().applyConfig(config);
            AdQueue.getInstance().loadItems(config);
            SplashAdManager.getInstance().configure(config);
            if (AdGate.isExtraFeaturesEnabled()) {
                SearchManager.getInstance().startFromParams(config);
            }
        }
        AdWaterfallManager.getInstance().addMissingAds();
        OfferWallManager.getInstance().init(app, config);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        Map<String, String> config = SettingsManager.getInstance().getExtras();
        if (config != null) {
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

    public void setUserTag(String configJson) {
        OfferWallManager.getInstance().release(configJson);
    }

    public void showAd(Activity activity, String appKey) {
        AdUnitManager.getInstance().showFallback(activity, appKey);
    }

    public void removeListener(AdEventListener placement) {
        AdUnitManager.getInstance().setStateListener(placement);
    }

    public boolean isAdAvailable() {
        return AdUnitManager.getInstance().isAdsAllowed();
    }

    public void start() {
        AdUnitManager.getInstance().showInterstitial();
    }

    public void addListener(AdEventListener listener) {
        AdUnitManager.getInstance().setListener(listener);
    }

    public void setFlag(String flag, boolean value) {
        OfferWallManager.getInstance().setEnabled(flag, value);
    }

    public void markShown(String placement) {
        ads.waterfall.AdManager.getInstance().applyPlacementConfig(placement);
    }

    public void setAdCallback(TextListener callback) {
        if (AdGate.isAdNetworkEnabled()) {
            AdNetwork.setCallback(callback);
        }
    }

    public void setUserAgent(String userAgent) {
        BannerController.getInstance().setUserAgent(userAgent);
    }

    public void release() {
        AdUnitManager.getInstance().releaseSplash();
    }

    public void setBannerCallback(EventListener listener) {
        BannerController.getInstance().setCallback(listener);
    }

    public void showInterstitial(Activity activity, String placement) {
        AdUnitManager.getInstance().showFallback(activity, placement);
    }

    public void setNativeReady(boolean ready) {
        this.nativeReady = ready;
    }

    public void showBanner(String placement) {
        Activity currentActivity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showFallback(currentActivity, placement);
    }

    public void setRewardCallback(StatusListener callback) {
        OfferWallManager.getInstance().setListener(callback);
    }

    public boolean isInterstitialReady() {
        return this.interstitialReady;
    }

    public boolean isPlacementOpen(String placement) {
        return AdUnitManager.getInstance().hasLoadedFallback(placement);
    }

    public void loadBanner(String appKey) {
        BannerController.getInstance().loadBanner(appKey);
    }

    public boolean isVideoReady() {
        return AdUnitManager.getInstance().isAdsBlocked();
    }

    public void setPlacementName(String key) {
        ads.waterfall.AdManager.getInstance().applyBidConfig(key);
    }

    public void setMediationKey(String configJson) {
        ads.waterfall.AdManager.getInstance().applyAdConfig(configJson);
    }

    public void setAppKey(String appKey) {
        Activity activity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showBanner(activity, appKey);
    }

    public boolean hasAd(String placement) {
        return AdUnitManager.getInstance().hasLoadedBanner(placement);
    }

    public void setListener(AdEventListener listener) {
        AdUnitManager.getInstance().setExternalListener(listener);
    }

    public void trackEvent(String event) {
        ads.waterfall.AdManager.getInstance().logPlacement(event);
    }

    public boolean isRewardedReady() {
        return AdUnitManager.getInstance().hasLoadedInterstitial();
    }

    public boolean isBannerReady() {
        return this.bannerReady;
    }

    public void loadInterstitial(String placement) {
        ads.waterfall.AdManager.getInstance().reportInit(placement);
    }

    public void setBannerConfig(String appKey) {
        ads.waterfall.AdManager.getInstance().applyBannerConfig(appKey);
    }

    public void sendError(String error) {
        ads.waterfall.AdManager.getInstance().applyArrayConfig(error);
    }

    public void pauseAd(String appKey) {
        BannerController.getInstance().pauseAd(appKey);
    }

    public void setMaxAdsPerDay(int maxClicks) {
        Activity activity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showSplash(activity, maxClicks);
    }

    public void showBannerAt(String appKey) {
        Activity activity = AdUtils.getCurrentActivity();
        AdUnitManager.getInstance().showFallback(activity, appKey);
    }

    public boolean isNativeReady() {
        return this.nativeReady;
    }

    public void showInto(Activity activity, ViewGroup adContainer) {
        AdUnitManager.getInstance().setup(activity, adContainer);
        if (AdGate.isAdNetworkEnabled()) {
            AdNetwork.attachActivity(activity);
        }
        RetentionTracker.getInstance().checkLaunchMilestones();
        LtvTracker.getInstance().trackLtv();
        OfferWallManager.getInstance().showBanner(activity, adContainer);
    }

    public void loadAdInto(Activity activity, String appKey) {
        AdUnitManager.getInstance().showBanner(activity, appKey);
    }

    public void setBannerReady(boolean ready) {
        this.bannerReady = ready;
    }

    public void showAtPosition(Activity activity, int placementPosition) {
        AdUnitManager.getInstance().showSplash(activity, placementPosition);
    }

    public void closeAd(String appKey) {
        BannerController.getInstance().closeAd(appKey);
    }

    public void showBannerOn(Activity host, String placement, int index, int height, int bgColor, int border) {
        BannerController.getInstance().showBanner(host, placement, index, height, bgColor, border);
    }

    public void setPlacement(String configJson) {
        ads.waterfall.AdManager.getInstance().applyConfig(configJson);
    }

    public void setAdUnitConfig(String config) {
        ads.waterfall.AdManager.getInstance().applyMediationConfig(config);
    }

    public void setNativeCallback(RewardListener placement) {
        RewardNotifier.getInstance().setRewardListener(placement);
    }

    public void setInterstitialReady(boolean readyStatus) {
        this.interstitialReady = readyStatus;
    }
}
