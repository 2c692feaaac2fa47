/*
 * Singleton front end that connects the app's ad listeners to several ad controllers and feeds
 * those controllers remote JSON configuration. init installs adapter listeners on the shared
 * waterfall manager and the banner controller, so events reach the app only after init has run.
 * Each adapter reads the current listener field at event time, so listeners may be set before or
 * after init. Show methods pick a ready fullscreen ad or fall back to a native ad per placement,
 * and some report the placement to the tracker first. Each apply*Config method parses one kind of
 * payload and stops accepting that kind once its own flag is set.
 */
package ads.waterfall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.AdCallback;
import app.ads.BannerAdController;
import app.ads.RewardedAdManager;
import app.ads.RewardedRevenueAdController;
import app.ads4.SplashBidManager;
import app.ads4.BidAdController;
import app.ads4.BidAdManager;
import app.sdk.AdSdkManager;
import app.track2.Logger;
import app.track2.Tracker;

import adsdk.AdUtils;

import com.britelix.inmobi.sdk.ads.AdGate;

import extraads.ExtraAdLoader;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import adlisteners.AdInterstitialListener;
import adlisteners.AdListener;
import adlisteners.AdNativeListener;
import adlisteners.SplashAdListener;

import StringDecoder.StringDecoder;

import adcore.BannerAdBase;
import adcore.FullscreenAdListener;
import adcore.FullscreenAdBase;
import adcore.NativeAdBase;
import adcore.NativeAdListener;
import adcore.BannerAdListener;

import adloading.ArrayLoader;

public class AdManager {
    private static String logTag;
    /**
     * Created eagerly in the static block, after logTag is assigned, so getInstance never returns
     * null.
     */
    private static final AdManager instance;
    /**
     * One-shot flags, one per apply method: configLoaded for applyAdConfig, mediationLoaded for
     * applyMediationConfig, loaded for applyConfig, bannerConfigLoaded for applyPlacementConfig,
     * arrayConfigLoaded for applyArrayConfig, bidConfigLoaded for applyBidConfig,
     * secondaryConfigLoaded for applyBannerConfig; once true, later payloads of that kind are
     * logged and then ignored.
     */
    private boolean configLoaded = false;
    private boolean mediationLoaded = false;
    public boolean loaded = false;
    private boolean bannerConfigLoaded = false;
    private boolean arrayConfigLoaded = false;
    private boolean bidConfigLoaded = false;
    private boolean secondaryConfigLoaded = false;
    /**
     * adListener gets native waterfall events plus the show-request notice, interstitialListener
     * gets fullscreen events, nativeListener gets banner waterfall events, and splashListener gets
     * banner controller events.
     */
    private AdListener adListener = null;
    private AdInterstitialListener interstitialListener = null;
    private AdNativeListener nativeListener = null;
    private SplashAdListener splashListener = null;
    /**
     * Wall-clock milliseconds of the last native ad close or failure; stays 0 until one of those
     * events arrives.
     */
    private long lastTimestamp = 0;

    static {
        logTag = "";
        // logTag is the tag passed to the warning log in every apply method.
        logTag = StringDecoder.decode(new byte[]{},
                "");
        instance = new AdManager();
    }

    private AdManager() {}

    /**
     * Forwards waterfall banner events to nativeListener, mapping the impression event to
     * onAdShown and ignoring events while no listener is set.
     */
    private void registerActivityCallbacks(Activity activity) {
        AdWaterfallManager.getInstance().setBannerListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(BannerAdBase data) {
                if (nativeListener != null) nativeListener.onAdLoaded(data);
            }

            @Override
            public void onAdImpression(BannerAdBase data) {
                if (nativeListener != null) nativeListener.onAdShown(data);
            }

            @Override
            public void onAdClicked(BannerAdBase data) {
                if (nativeListener != null) nativeListener.onAdClicked(data);
            }

            @Override
            public void onAdClosed(BannerAdBase data) {
                if (nativeListener != null) nativeListener.onAdClosed(data);
            }
        });
    }

    /**
     * Routes every banner controller event to splashListener with the same name or unit id, then
     * attaches the controller to the given container; attach is chained on the value setListener
     * returns.
     */
    private void showBanner(Activity activity, ViewGroup container) {
        BannerAdController.getInstance().setListener(new AdCallback() {
            @Override
            public void onAdLoaded(String name) {
                if (splashListener != null) splashListener.onLoaded(name);
            }

            @Override
            public void onAdLoadFailed(String name) {
                if (splashListener != null) splashListener.onLoadFailed(name);
            }

            @Override
            public void onAdDisplayed(String name) {
                if (splashListener != null) splashListener.onShown(name);
            }

            @Override
            public void onAdClicked(String name) {
                if (splashListener != null) splashListener.onClicked(name);
            }

            @Override
            public void onAdHidden(String name) {
                if (splashListener != null) splashListener.onClosed(name);
            }

            @Override
            public void onImpression(String unitId) {
                if (splashListener != null) splashListener.onImpression(unitId);
            }
        }).attach(activity, container);
    }

    /**
     * Starts a load on the rewarded revenue controller, then forwards fullscreen waterfall events
     * to interstitialListener, reporting completion as onAdClosed.
     */
    private void registerInterstitial(Activity activity) {
        RewardedRevenueAdController.getInstance().load(activity);
        AdWaterfallManager.getInstance().setFullscreenListener(new FullscreenAdListener() {
            @Override
            public void onAdLoaded(FullscreenAdBase ad) {
                if (interstitialListener != null) interstitialListener.onAdLoaded(ad);
            }

            @Override
            public void onAdImpression(FullscreenAdBase ad) {
                if (interstitialListener != null) interstitialListener.onAdShown(ad);
                // Runs whether or not a listener is set, so the rewarded manager records every
                // fullscreen impression.
                RewardedAdManager.getInstance().recordShowTime();
            }

            @Override
            public void onAdClicked(FullscreenAdBase ad) {
                if (interstitialListener != null) interstitialListener.onAdClicked(ad);
            }

            @Override
            public void onAdCompleted(FullscreenAdBase ad) {
                if (interstitialListener != null) interstitialListener.onAdClosed(ad);
            }
        });
    }

    /**
     * Starts a load on the rewarded manager and forwards native waterfall events to adListener.
     */
    private void registerAppOpen(Activity activity) {
        RewardedAdManager.getInstance().load(activity);
        AdWaterfallManager.getInstance().setNativeListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdBase data) {
                if (adListener != null) adListener.onAdLoaded(data);
            }

            @Override
            public void onAdClosed(NativeAdBase data) {
                if (adListener != null) adListener.onAdClosed(data);
                // Closing and failing both stamp the time, so getLastTimestamp marks the end of
                // the latest native attempt, successful or not.
                updateTimestamp();
            }

            @Override
            public void onAdFailed(NativeAdBase data) {
                // A native failure surfaces as onAdShowFailed rather than as a load failure.
                if (adListener != null) adListener.onAdShowFailed(data);
                updateTimestamp();
            }
        });
    }

    private void updateTimestamp() {
        lastTimestamp = new Date().getTime();
    }

    /**
     * Builds a nested JSON event holding the action and each optional field whose value is neither
     * null nor empty, then sends it with Tracker's default method. Every caller here passes null
     * for uid and op, so in practice only action and placement are sent. A JSON or send exception
     * is printed and swallowed, so reporting never interrupts the show path that called it.
     */
    private void reportEvent(String action, String uid, String op, String pId) {
        try {
            JSONObject root = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put(StringDecoder.decode(new byte[]{}, ""), action);
            if (!TextUtils.isEmpty(uid))
                inner.put(StringDecoder.decode(new byte[]{}, ""), uid);
            if (!TextUtils.isEmpty(op))
                inner.put(StringDecoder.decode(new byte[]{}, ""), op);
            if (!TextUtils.isEmpty(pId))
                inner.put(StringDecoder.decode(new byte[]{}, ""), pId);
            // The root carries one constant entry beside the inner object built above.
            root.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            root.put(StringDecoder.decode(new byte[]{}, ""), inner);
            Tracker.sendJsonDefault(StringDecoder.decode(new byte[]{}, ""), root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * SDK initialisation comes first so the load calls made inside the register steps start after
     * it; the banner is attached last, after every adapter is in place.
     */
    public void init(Activity activity, ViewGroup bannerContainer) {
        AdSdkManager.initSdks(activity);
        registerActivityCallbacks(activity);
        registerInterstitial(activity);
        registerAppOpen(activity);
        showBanner(activity, bannerContainer);
    }

    /**
     * Uses the activity AdUtils reports as current instead of taking one from the caller.
     */
    public void showAd(String placementId) {
        showInternal(AdUtils.getCurrentActivity(), placementId);
    }

    /**
     * The slot position is handed to the banner controller unchanged.
     */
    public void showAt(Activity activity, int slotPosition) {
        BannerAdController.getInstance().show(activity, slotPosition);
    }

    public void showBannerOnCurrent(int slotPosition) {
        BannerAdController.getInstance().show(AdUtils.getCurrentActivity(), slotPosition);
    }

    /**
     * Calls showBannerAd only when the waterfall reports a banner already loaded; otherwise it
     * does nothing.
     */
    public void preload() {
        if (hasAds()) {
            AdWaterfallManager.getInstance().showBannerAd();
        }
    }

    /**
     * Passes false to onShowRequested to mark a direct native request; the fallback path in
     * loadAndShowInterstitial passes true.
     */
    public void showInternal(Activity activity, String placementId) {
        if (adListener != null) adListener.onShowRequested(false);
        AdWaterfallManager.getInstance().showNativeAd(activity, placementId);
    }

    /**
     * A ready fullscreen ad is shown without notifying adListener; otherwise adListener is told
     * the request fell back (true) and a native ad is requested for the same placement.
     */
    public void loadAndShowInterstitial(Activity activity, String placementId) {
        boolean ready = AdWaterfallManager.getInstance().isFullscreenReady(placementId);
        if (ready) {
            AdWaterfallManager.getInstance().showFullscreenAd(activity, placementId);
        } else {
            if (adListener != null) adListener.onShowRequested(true);
            AdWaterfallManager.getInstance().showNativeAd(activity, placementId);
        }
    }

    public void setInterstitialListener(AdInterstitialListener listener) {
        this.interstitialListener = listener;
    }

    public void setSplashListener(SplashAdListener listener) {
        this.splashListener = listener;
    }

    public void setNativeListener(AdNativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    /**
     * Mirrors the two branches of loadAndShowInterstitial: true when a fullscreen ad is ready or a
     * native ad is available for the placement.
     */
    public boolean canShow(String placementId) {
        return AdWaterfallManager.getInstance().isFullscreenReady(placementId) || hasPlacement(placementId);
    }

    public void logPlacement(String placementId) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, placementId);
    }

    public boolean hasPlacement(String placementId) {
        return AdWaterfallManager.getInstance().isNativeAvailable(placementId);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public boolean hasAds() {
        return AdWaterfallManager.getInstance().isBannerLoaded();
    }

    /**
     * Hides only the banner controller; listeners and config flags stay as they are.
     */
    public void release() {
        BannerAdController.getInstance().hide();
    }

    public void reportInit(String placementId) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, placementId);
    }

    /**
     * Same decision as loadAndShowInterstitial, but the placement is reported first, even when
     * neither ad type turns out to be available.
     */
    public void showWithReport(Activity activity, String placementId) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, placementId);
        boolean ready = AdWaterfallManager.getInstance().isFullscreenReady(placementId);
        if (ready) {
            AdWaterfallManager.getInstance().showFullscreenAd(activity, placementId);
        } else {
            if (adListener != null) adListener.onShowRequested(true);
            AdWaterfallManager.getInstance().showNativeAd(activity, placementId);
        }
    }

    public void showOnCurrent(String placementId) {
        loadAndShowInterstitial(AdUtils.getCurrentActivity(), placementId);
    }

    /**
     * Looks up the current activity separately for the fullscreen and native branches rather than
     * once.
     */
    public void showOnCurrentWithReport(String placementId) {
        reportEvent(StringDecoder.decode(new byte[]{}, ""), null, null, placementId);
        boolean ready = AdWaterfallManager.getInstance().isFullscreenReady(placementId);
        if (ready) {
            AdWaterfallManager.getInstance().showFullscreenAd(AdUtils.getCurrentActivity(), placementId);
        } else {
            if (adListener != null) adListener.onShowRequested(true);
            AdWaterfallManager.getInstance().showNativeAd(AdUtils.getCurrentActivity(), placementId);
        }
    }

    /**
     * Logs the raw payload before any check, so empty and repeated payloads still appear in the
     * log. An empty payload returns before the flag is tested and leaves it unset. There is no try
     * block, so an exception from the unit manager propagates and loaded stays false.
     */
    public void applyConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        if (loaded) return;
        AdUnitManager.getInstance().applyConfig(config);
        loaded = true;
    }

    public void applyAdConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        // The gate is checked before the one-shot flag, so while it is disabled every payload is
        // rejected and configLoaded never changes.
        if (!AdGate.isEnabled()) {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (configLoaded) return;
        try {
            JSONObject json = new JSONObject(config);
            // Continues only if at least one of the two expected keys exists; otherwise nothing is
            // loaded and the flag stays false.
            if (json.has(StringDecoder.decode(new byte[]{}, "")) || json.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray units = json.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray waterfall = json.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (units != null && units.length() > 0) {
                    AdWaterfallManager.getInstance().updateBannerAds(units);
                    // Only a non-empty units array marks the config as loaded. A payload carrying
                    // just the bid waterfall leaves the flag false, so a later call runs again and
                    // can load the waterfall a second time.
                    configLoaded = true;
                }
                // The waterfall array also needs the bid gate; units are applied whether or not
                // bidding is enabled.
                if (AdGate.isBidEnabled() && waterfall != null && waterfall.length() > 0) {
                    SplashBidManager.getInstance().loadAds(waterfall);
                }
            }
        } catch (Exception e) {
            // A malformed payload lands here with configLoaded unchanged, so a later valid payload
            // can still be applied.
            e.printStackTrace();
        }
    }

    /**
     * Reads five optional arrays and calls loadConfig once per section with a section label. For
     * example, a payload holding only a three-entry fullscreen array makes three loadConfig calls,
     * four when the gate is enabled, each passing that same array under a different label.
     */
    public void applyMediationConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        if (mediationLoaded) return;
        try {
            JSONObject root = new JSONObject(config);
            JSONArray fullscreenArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray nativeArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray bannerArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray appOpenArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            JSONArray nativeFullArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

            // Each section falls back to the first array when it is missing or empty
            if (nativeArr != null && nativeArr.length() > 0) {
                AdUnitManager.getInstance().loadConfig(nativeArr, StringDecoder.decode(new byte[]{}, ""));
            } else {
                AdUnitManager.getInstance().loadConfig(fullscreenArr, StringDecoder.decode(new byte[]{}, ""));
            }
            if (bannerArr != null && bannerArr.length() > 0) {
                AdUnitManager.getInstance().loadConfig(bannerArr, StringDecoder.decode(new byte[]{}, ""));
            } else {
                AdUnitManager.getInstance().loadConfig(fullscreenArr, StringDecoder.decode(new byte[]{}, ""));
            }
            if (appOpenArr != null && appOpenArr.length() > 0) {
                AdUnitManager.getInstance().loadConfig(appOpenArr, StringDecoder.decode(new byte[]{}, ""));
            } else {
                AdUnitManager.getInstance().loadConfig(fullscreenArr, StringDecoder.decode(new byte[]{}, ""));
            }

            // The fourth section is configured only while the gate is enabled; otherwise no
            // loadConfig call is made for it.
            if (AdGate.isEnabled()) {
                if (nativeFullArr != null && nativeFullArr.length() > 0) {
                    AdUnitManager.getInstance().loadConfig(nativeFullArr, StringDecoder.decode(new byte[]{}, ""));
                } else {
                    AdUnitManager.getInstance().loadConfig(fullscreenArr, StringDecoder.decode(new byte[]{}, ""));
                }
            }
            // Set after all loadConfig calls return, even if every section used the fallback; an
            // exception from parsing or loading leaves it false so the payload can be retried.
            mediationLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one-shot flag for this payload is tied only to the fullscreen array, so the bid,
     * fallback and native arrays are re-applied on every call until a payload supplies a non-empty
     * fullscreen array.
     */
    public void applyPlacementConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        if (bannerConfigLoaded) return;
        try {
            JSONObject root = new JSONObject(config);
            // Any one of the three checked keys is enough to proceed; a payload with none of them
            // is ignored without setting the flag.
            if (root.has(StringDecoder.decode(new byte[]{}, "")) ||
                    root.has(StringDecoder.decode(new byte[]{}, "")) ||
                    root.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray fullscreenArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray nativeFullArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray nativeArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray bidArr = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (fullscreenArr != null && fullscreenArr.length() > 0) {
                    StringDecoder.decode(new byte[]{}, "");
                    AdWaterfallManager.getInstance().updateFullscreenAdsFromJson(fullscreenArr);
                    bannerConfigLoaded = true;
                }

                // The bid array takes precedence; the native-full array is loaded through
                // ArrayLoader only when bidding is enabled and the bid array is missing or empty.
                if (AdGate.isBidEnabled()) {
                    if (bidArr != null && bidArr.length() > 0) {
                        StringDecoder.decode(new byte[]{}, "");
                        BidAdManager.getInstance().parseResponse(bidArr);
                    } else if (nativeFullArr != null && nativeFullArr.length() > 0) {
                        StringDecoder.decode(new byte[]{}, "");
                        ArrayLoader.loadNativeFallbackAds(nativeFullArr);
                    }
                }

                // Native ads are loaded regardless of the bid gate.
                if (nativeArr != null && nativeArr.length() > 0) {
                    StringDecoder.decode(new byte[]{}, "");
                    ExtraAdLoader.loadNativeAds(nativeArr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors applyPlacementConfig: only a non-empty native array sets secondaryConfigLoaded, and
     * with bidding enabled a non-empty bid array wins over the banner array.
     */
    public void applyBannerConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        if (secondaryConfigLoaded) return;
        try {
            JSONObject configObj = new JSONObject(config);
            if (configObj.has(StringDecoder.decode(new byte[]{}, "")) || configObj.has(StringDecoder.decode(new byte[]{}, "")) || configObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray nativeAdsArray = configObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray bannerAdsArray = configObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray bidAdsArray = configObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (nativeAdsArray != null && nativeAdsArray.length() > 0) {
                    StringDecoder.decode(new byte[]{}, "");
                    AdWaterfallManager.getInstance().updateNativeAds(nativeAdsArray);
                    secondaryConfigLoaded = true;
                }

                // When bidding is disabled, neither the bid array nor the banner array is used,
                // though native ads above may still have been applied.
                if (AdGate.isBidEnabled()) {
                    if (bidAdsArray != null && bidAdsArray.length() > 0) {
                        StringDecoder.decode(new byte[]{}, "");
                        BidAdController.getInstance().parseResponse(bidAdsArray);
                    } else if (bannerAdsArray != null && bannerAdsArray.length() > 0) {
                        StringDecoder.decode(new byte[]{}, "");
                        ArrayLoader.loadSecondaryBannerAds(bannerAdsArray);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the payload to be a top-level JSON array rather than an object. The bid gate is
     * checked before parsing, so with bidding disabled the text is never parsed and the flag stays
     * false.
     */
    public void applyArrayConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        if (arrayConfigLoaded) return;
        try {
            if (AdGate.isBidEnabled()) {
                JSONArray adsArray = new JSONArray(config);
                // An empty array such as "[]" is accepted without loading anything and without
                // setting the flag.
                if (adsArray.length() > 0) {
                    StringDecoder.decode(new byte[]{}, "");
                    ArrayLoader.loadSecondaryAds(adsArray);
                    arrayConfigLoaded = true;
                }
            }
        } catch (Exception e) {
            // Non-array or malformed text ends up here; the flag stays false.
            String message = StringDecoder.decode(new byte[]{}, "") + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Loads only when bidding is enabled and the expected key holds a non-empty array; in every
     * other case the flag stays false and a later payload is still accepted.
     */
    public void applyBidConfig(String config) {
        StringDecoder.decode(new byte[]{}, "");
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, "") + config);
        if (TextUtils.isEmpty(config)) return;
        if (bidConfigLoaded) return;
        try {
            JSONObject configObj = new JSONObject(config);
            if (AdGate.isBidEnabled() && configObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray bidArray = configObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (bidArray != null && bidArray.length() > 0) {
                    StringDecoder.decode(new byte[]{}, "");
                    ArrayLoader.loadBidAds(bidArray);
                    bidConfigLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
