/*
 * Keeps four ordered lists of ad units (splash, banner, fallback and interstitial) and shows ads
 * from them as a waterfall. loadConfig rebuilds one list from a JSON array, picking a unit
 * subclass per entry and attaching that list's callback. Each show method then tries the first
 * ready unit and falls back to the list's default unit. The callbacks raise and clear the ready
 * flags on the adsdk.AdManager singleton, which showInterstitial reads to avoid stacking ads. They
 * also forward events to the registered listeners, and sendEvent reports events to Tracker. When a
 * list is empty, the show call is handed to AdManager.
 */
package ads.waterfall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdBannerManager;
import app.ads.InterstitialManager;
import app.ads.RewardedAdController;
import app.device.AppUtil;
import app.track2.Tracker;
import ads2.RemoteConfig;

import adsdk.AdUtils;

import adplatform.BannerAdUnit;
import adplatform.FallbackAdUnit;
import adplatform.InterstitialAdUnit;
import adplatform.NativeAdUnit;
import adplatform.RewardedBannerUnit;
import adplatform.SplashAdUnit;
import adunits.ExtraFullscreenAd;
import adplatform.VideoAdUnit;
import adplatform.VideoInterstitialUnit;

import adevents.AdEventListener;

import adcore.AdCallback;
import adcore.AdEvent;
import adcore.FallbackAdListener;
import adcore.AdUnit;
import adcore.BannerAdapter;
import adcore.InterstitialBase;
import adcore.InterstitialListener;
import adcore.SplashBase;

import util.Base64Decoder;

public class AdUnitManager {
    private static final String prefix = Base64Decoder.decode(new byte[]{},
            "");
    /**
     * Each list is read in order by its show method, so the position of an entry decides which
     * unit is tried first. Units with priority and weight -1 are the defaults added by
     * prepareUnit.
     */
    private List<SplashBase> splashUnits = new ArrayList<>();
    private List<BannerAdapter> bannerUnits = new ArrayList<>();
    private List<AdUnit> fallbackUnits = new ArrayList<>();

    private List<InterstitialBase> interstitialUnits = new ArrayList<>();
    /**
     * Created eagerly during class initialisation. The instance field initialisers run first, so
     * the lists already exist when the constructor calls initCallbacks.
     */
    private static final AdUnitManager INSTANCE = new AdUnitManager();

    /**
     * listener receives reward, show, impression and dismiss events from fallback units and
     * rewards from banners. stateListener receives banner open, impression and close events.
     * externalListener receives splash events through forwarder.
     */
    private AdEventListener listener, stateListener,
            forwarder, externalListener;
    private AdCallback bannerCallback;
    private FallbackAdListener fallbackCallback;
    private InterstitialListener interstitialCallback;

    /**
     * Each flag is set only by a show call that decided reloading was needed. It makes the
     * matching close or show-failed callback reload every unit of that type, and the next show
     * call resets it to false.
     */
    private boolean bannerShown = false;
    private boolean fallbackShown = false;
    private boolean interstitialShown = false;

    /**
     * Starts true and is changed only by applyConfig, which sets it true only for a config type of
     * 0.
     */
    private boolean enabled = true;

    public void setStateListener(AdEventListener listener) {
        this.stateListener = listener;
    }

    /**
     * The listeners must exist before prepareAllUnits runs, because prepareUnit attaches them to
     * the default units it creates. In any other order those defaults would get null listeners.
     */
    private void initCallbacks() {
        createForwarder();
        createBannerCallback();
        createFallbackCallback();
        createInterstitialCallback();
        prepareAllUnits();
    }

    /**
     * Runs after every banner close but does nothing unless the last showBanner set bannerShown.
     */
    private void reloadBanners() {
        if (bannerShown && bannerUnits != null && bannerUnits.size() > 0) {
            for (int i = 0; i < bannerUnits.size(); i++) {
                bannerUnits.get(i).reload();
            }
        }
    }

    private void loadRewardedController(Activity a) {
        RewardedAdController.getInstance().load(a);
    }

    private void attachBannerManager(Activity a, ViewGroup containerView) {
        AdBannerManager.getInstance().attachTo(a, containerView);
    }

    // Makes sure each unit type has at least one default unit
    private void prepareUnit(String unitType) {
        // The decoded type strings are compared in the same order here as in clearUnits and
        // loadConfig. A string that matches none of them leaves every list unchanged.
        if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (splashUnits.size() == 0) {
                SplashAdUnit splashUnit = new SplashAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                // -1 is also the value loadConfig uses for a missing or zero priority or weight. A
                // default unit therefore looks the same as a configured unit with no ranking.
                splashUnit.setPriority(-1);
                splashUnit.setWeight(-1);
                splashUnit.setListener(forwarder);
                splashUnits.add(splashUnit);
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (bannerUnits.size() == 0) {
                BannerAdUnit bannerUnit = new BannerAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                bannerUnit.setPriority(-1);
                bannerUnit.setWeight(-1);
                bannerUnit.setListener(bannerCallback);
                bannerUnits.add(bannerUnit);
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (fallbackUnits.size() == 0) {
                FallbackAdUnit fallbackUnit = new FallbackAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                fallbackUnit.setPriority(-1);
                fallbackUnit.setWeight(-1);
                fallbackUnit.setListener(fallbackCallback);
                fallbackUnits.add(fallbackUnit);
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (interstitialUnits.size() == 0) {
                InterstitialAdUnit interstitialAdUnit = new InterstitialAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                interstitialAdUnit.setPriority(-1);
                interstitialAdUnit.setWeight(-1);
                interstitialAdUnit.setListener(interstitialCallback);
                interstitialUnits.add(interstitialAdUnit);
            }
        }
    }

    private void reloadFallbacks() {
        if (fallbackShown && fallbackUnits != null && fallbackUnits.size() > 0) {
            for (int i = 0; i < fallbackUnits.size(); i++) {
                fallbackUnits.get(i).reload();
            }
        }
    }

    /**
     * Splash units get this listener. It relays all six events to externalListener, and events are
     * silently dropped while no external listener is set.
     */
    private void createForwarder() {
        forwarder = new AdEventListener() {
            @Override
            public void onAdRewarded(String screenName) {
                if (externalListener != null) {
                    externalListener.onAdRewarded(screenName);
                }
            }

            @Override
            public void onAdClicked(String screenName) {
                if (externalListener != null) {
                    externalListener.onAdClicked(screenName);
                }
            }

            @Override
            public void onAdFailed(String screenName) {
                if (externalListener != null) {
                    externalListener.onAdFailed(screenName);
                }
            }

            @Override
            public void onAdImpression(String screenName) {
                if (externalListener != null) {
                    externalListener.onAdImpression(screenName);
                }
            }

            @Override
            public void onAdDismissed(String screenName) {
                if (externalListener != null) {
                    externalListener.onAdDismissed(screenName);
                }
            }

            @Override
            public void onAdShown(String screenName) {
                if (externalListener != null) {
                    externalListener.onAdShown(screenName);
                }
            }
        };
    }

    /**
     * Adds a default unit only to those lists that are still empty. The fourth type is prepared
     * only while AdGate is open at construction time.
     */
    private void prepareAllUnits() {
        prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        if (AdGate.isOpen()) {
            prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * For interstitials, the native flag goes up on open and the interstitial flag on impression.
     * Both are cleared on close and on show failure, so showInterstitial refuses to start another
     * ad while one is on screen.
     */
    private void createInterstitialCallback() {
        interstitialCallback = new InterstitialListener() {
            @Override
            public void onClose(InterstitialBase unit) {
                adsdk.AdManager.getInstance().setInterstitialReady(false);
                adsdk.AdManager.getInstance().setNativeReady(false);
                // Reloading happens only if the last showInterstitial set interstitialShown.
                reloadInterstitials();
            }

            @Override
            public void onOpen(InterstitialBase unit) {
                adsdk.AdManager.getInstance().setNativeReady(true);
                Base64Decoder.decode(new byte[]{}, "");
                Base64Decoder.decode(new byte[]{}, "");
            }

            @Override
            public void onImpression(InterstitialBase unit) {
                adsdk.AdManager.getInstance().setInterstitialReady(true);
            }

            @Override
            public void onShowFailed(InterstitialBase unit) {
                adsdk.AdManager.getInstance().setInterstitialReady(false);
                adsdk.AdManager.getInstance().setNativeReady(false);
                reloadInterstitials();
            }
        };
    }

    /**
     * Fallback events update the shared flags, report reward and impression to Tracker, and notify
     * listener with the event's placement.
     */
    private void createFallbackCallback() {
        fallbackCallback = new FallbackAdListener() {
            @Override
            public void onClose(AdEvent result) {
                adsdk.AdManager.getInstance().setInterstitialReady(false);
                adsdk.AdManager.getInstance().setNativeReady(false);
                if (listener != null) {
                    listener.onAdDismissed(result.getPlacement());
                }
                reloadFallbacks();
                // Clears either the banner flag or the interstitial flag depending on the unit's
                // adapter, mirroring the true value set in onImpression.
                applyAdState(result, false);
            }

            @Override
            public void onReward(AdEvent result) {
                sendEvent(Base64Decoder.decode(new byte[]{}, ""), result.getPlatform(), result.getAdId(), result.getPlacement());
                if (listener != null) {
                    listener.onAdRewarded(result.getPlacement());
                }
            }

            @Override
            public void onOpen(AdEvent result) {
                adsdk.AdManager.getInstance().setNativeReady(true);
                if (listener != null) {
                    listener.onAdShown(result.getPlacement());
                }
            }

            @Override
            public void onImpression(AdEvent result) {
                sendEvent(Base64Decoder.decode(new byte[]{}, ""), result.getPlatform(), result.getAdId(), result.getPlacement());
                adsdk.AdManager.getInstance().setInterstitialReady(true);
                if (listener != null) {
                    listener.onAdImpression(result.getPlacement());
                }
                applyAdState(result, true);
            }

            // Copies the visibility to every banner unit. The banner callback reads this field to
            // decide whether a close counts as a reward.
            @Override
            public void onVisibilityChanged(AdEvent result, boolean value) {
                if (bannerUnits != null) {
                    for (int i = 0; i < bannerUnits.size(); i++) {
                        bannerUnits.get(i).visible = value;
                    }
                }
            }
        };
    }

    private void reloadInterstitials() {
        if (interstitialShown && interstitialUnits != null && interstitialUnits.size() > 0) {
            for (int i = 0; i < interstitialUnits.size(); i++) {
                interstitialUnits.get(i).reload();
            }
        }
    }

    /**
     * Loads the rewarded controller and the interstitial manager before attaching the banner
     * manager to the container view.
     */
    private void initAdViews(Activity a, ViewGroup containerView) {
        loadRewardedController(a);
        loadInterstitialManager(a);
        attachBannerManager(a, containerView);
    }

    private boolean isSdkInitialized() {
        return AdUtils.isInitialized();
    }

    public static AdUnitManager getInstance() {
        return INSTANCE;
    }

    private AdUnitManager() {
        initCallbacks();
    }

    /**
     * A banner close produces a Tracker event and a reward followed by a dismiss on listener, but
     * only if the unit is a BannerAdapter whose visible field was last set true by
     * onVisibilityChanged. stateListener is told about every close regardless.
     */
    private void createBannerCallback() {
        bannerCallback = new AdCallback() {
            @Override
            public void onClose(AdEvent result) {
                adsdk.AdManager.getInstance().setInterstitialReady(false);
                adsdk.AdManager.getInstance().setNativeReady(false);
                if (result instanceof BannerAdapter && (((BannerAdapter) result).visible)) {
                    sendEvent(Base64Decoder.decode(new byte[]{}, ""),
                            Base64Decoder.decode(new byte[]{}, ""), result.getAdId(), result.getPlacement());
                    if (listener != null) {
                        listener.onAdRewarded(result.getPlacement());
                        listener.onAdDismissed(result.getPlacement());
                    }
                }

                if (stateListener != null) {
                    stateListener.onAdDismissed(result.getPlacement());
                }
                // Reloads only when the last showBanner set bannerShown.
                reloadBanners();
            }

            @Override
            public void onOpen(AdEvent result) {
                adsdk.AdManager.getInstance().setNativeReady(true);
                if (stateListener != null) {
                    stateListener.onAdShown(result.getPlacement());
                }
            }

            @Override
            public void onImpression(AdEvent result) {
                adsdk.AdManager.getInstance().setInterstitialReady(true);
                // The impression is reported to Tracker under the same visibility condition as the
                // reward on close.
                if (result instanceof BannerAdapter && (((BannerAdapter) result).visible)) {
                    sendEvent(Base64Decoder.decode(new byte[]{}, ""),
                            Base64Decoder.decode(new byte[]{}, ""), result.getAdId(), result.getPlacement());
                }

                if (stateListener != null) {
                    stateListener.onAdImpression(result.getPlacement());
                }
            }
        };
    }

    /**
     * An AdUnit whose adapter is an ExtraFullscreenAd drives the banner flag. Any other AdUnit, or
     * an event that is not an AdUnit, drives the interstitial flag.
     */
    private void applyAdState(AdEvent result, boolean value) {
        if (result instanceof AdUnit) {
            AdUnit unit = (AdUnit) result;
            Object adapter = unit.getAdapter();
            if (adapter instanceof ExtraFullscreenAd) {
                adsdk.AdManager.getInstance().setBannerReady(value);
            } else {
                adsdk.AdManager.getInstance().setInterstitialReady(value);
            }
        } else {
            adsdk.AdManager.getInstance().setInterstitialReady(value);
        }
    }

    private void loadInterstitialManager(Activity a) {
        InterstitialManager.getInstance().load(a);
    }

    /**
     * Called by loadConfig before the list is rebuilt. An unknown type clears nothing.
     */
    private void clearUnits(String type) {
        if (Base64Decoder.decode(new byte[]{}, "").equals(type)) {
            if (splashUnits != null) {
                splashUnits.clear();
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(type)) {
            if (bannerUnits != null) {
                bannerUnits.clear();
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(type)) {
            if (fallbackUnits != null) {
                fallbackUnits.clear();
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(type)) {
            if (interstitialUnits != null) {
                interstitialUnits.clear();
            }
        }
    }

    /**
     * Builds an inner object that always holds the action and holds platform, adId and placement
     * only when they are non-empty. The inner object is wrapped with a fixed key and value and
     * posted with Tracker.sendJsonDefault. A JSON or tracker exception is printed and swallowed,
     * so a failed report never interrupts the ad callback that called this.
     */
    private void sendEvent(String action, String platform, String adId, String placement) {
        try {
            JSONObject mainObj = new JSONObject();
            JSONObject tmpObj = new JSONObject();

            tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), action);

            if (!TextUtils.isEmpty(platform)) {
                tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), platform);
            }
            if (!TextUtils.isEmpty(adId)) {
                tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), adId);
            }
            if (!TextUtils.isEmpty(placement)) {
                tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), placement);
            }

            mainObj.put(Base64Decoder.decode(new byte[]{}, ""),
                    Base64Decoder.decode(new byte[]{}, ""));
            mainObj.put(Base64Decoder.decode(new byte[]{}, ""), tmpObj);

            Tracker.sendJsonDefault(Base64Decoder.decode(new byte[]{},
                    ""), mainObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while AdGate is open, ads are enabled and the stored int is 0. The default of 0
     * means a device with no stored value counts as allowed.
     */
    public boolean isAdsAllowed() {
        return AdGate.isOpen() && enabled && AppUtil.getInt(AdExecutor.getContext(),
                Base64Decoder.decode(new byte[]{}, ""), 0) == 0;
    }

    /**
     * A single unit is shown directly, with no readiness check and no reload. With several units,
     * the first FallbackAdUnit becomes the default used whenever no earlier unit can be shown.
     */
    public void showFallback(Activity activity, String location) {
        if (fallbackUnits != null && fallbackUnits.size() > 0) {
            int unitCount = fallbackUnits.size();
            boolean shown = false;
            boolean allowReloading = false;
            FallbackAdUnit fallbackAd = null;
            if (unitCount == 1) {
                shown = true;
                fallbackUnits.get(0).show(activity, location);
            } else {
                // Only the first FallbackAdUnit in list order is picked as the default. Any later
                // ones are reached only through the waterfall loop below.
                for (int i = 0; i < unitCount; i++) {
                    AdUnit unit = fallbackUnits.get(i);
                    if (unit instanceof FallbackAdUnit) {
                        fallbackAd = (FallbackAdUnit) unit;
                        break;
                    }
                }

                // Example: for [Video not ready, Video not ready, Fallback ready], index 0 and
                // index 1 are skipped. Index 2 is a non-video unit that is ready, so it is shown
                // with no reload. For [Video not ready, Video not ready] there is no default, so
                // nothing is shown and every unit reloads.
                if (AdGate.isOpen()) {
                    // Show the first ready unit; the default unit covers the rest
                    for (int i = 0; i < unitCount; i++) {
                        AdUnit result = fallbackUnits.get(i);
                        if (result instanceof VideoAdUnit) {
                            VideoAdUnit videoUnit = (VideoAdUnit) result;
                            if (videoUnit.isReady()) {
                                if (videoUnit.isAvailable(location)) {
                                    // needsReload is consulted only when the shown unit is the
                                    // last one in the list.
                                    if (videoUnit.needsReload() && i == unitCount - 1) {
                                        allowReloading = true;
                                    }
                                    videoUnit.show(activity, location);
                                } else {
                                    // A ready video unit that is not available for this location
                                    // is replaced by the default. Without a default, the loop
                                    // moves on to the next unit.
                                    if (fallbackAd != null) {
                                        fallbackAd.show(activity, location);
                                    } else {
                                        continue;
                                    }
                                }

                                shown = true;
                                break;
                            } else if (i == unitCount - 1 && fallbackAd != null) {
                                fallbackAd.show(activity, location);
                                shown = true;
                                allowReloading = true;
                                break;
                            } else if (i == unitCount - 1) {
                                allowReloading = true;
                            }
                        } else {
                            if (result.isReady()) {
                                if (result.needsReload() && i == unitCount - 1) {
                                    allowReloading = true;
                                }
                                result.show(activity, location);
                                shown = true;
                                break;
                            } else if (i == unitCount - 1 && fallbackAd != null) {
                                fallbackAd.show(activity, location);
                                shown = true;
                                allowReloading = true;
                                break;
                            } else if (i == unitCount - 1) {
                                allowReloading = true;
                            }
                        }
                    }
                } else {
                    // While the gate is closed, only the default unit is ever shown, and nothing
                    // is reloaded.
                    if (fallbackAd != null) {
                        fallbackAd.show(activity, location);
                        shown = true;
                    }
                }
            }

            // Catches the case where the loop ended by skipping units, for example when every
            // ready video unit was unavailable. The default is then shown once here.
            if (!shown && fallbackAd != null) {
                fallbackAd.show(activity, location);
            }

            // Reset on every call so that fallback closes reload units only after a show that
            // asked for it. When it is set, all units also reload right away.
            fallbackShown = false;
            if (allowReloading) {
                fallbackShown = true;
                if (fallbackUnits != null && fallbackUnits.size() > 0) {
                    for (AdUnit unit : fallbackUnits) {
                        unit.reload();
                    }
                }
            }
        } else {
            // With no fallback units configured, the request goes to AdManager's interstitial path
            // instead.
            AdManager.getInstance().loadAndShowInterstitial(activity, location);
        }
    }

    /**
     * True if any unit in the list is available for the location. An empty list gives false.
     */
    public boolean hasLoadedFallback(String location) {
        boolean isLoaded = false;
        if (fallbackUnits != null && fallbackUnits.size() > 0) {
            for (AdUnit result : fallbackUnits) {
                if (result.isAvailable(location)) {
                    isLoaded = true;
                    break;
                }
            }
        }
        return isLoaded;
    }

    /**
     * Returns early while ads are disabled or while any of the shared flags shows an ad as opened
     * or displayed. A raised native flag is cleared on the way out, so the next call can proceed.
     */
    public void showInterstitial() {
        if (!enabled) {
            return;
        }
        if (adsdk.AdManager.getInstance().isBannerReady()) {
            return;
        }
        if (adsdk.AdManager.getInstance().isInterstitialReady()) {
            return;
        }
        if (adsdk.AdManager.getInstance().isNativeReady()) {
            adsdk.AdManager.getInstance().setNativeReady(false);
            return;
        }
        // Without an active activity, or with no interstitial units, nothing is shown and
        // AdManager preloads instead.
        if (AdExecutor.isActivityActive()) {
            if (interstitialUnits != null && interstitialUnits.size() > 0) {
                int unitCount = interstitialUnits.size();
                boolean shown = false;
                boolean allowReloading = false;
                InterstitialAdUnit fallbackAd = null;
                // The waterfall below follows the same rules as showFallback, with
                // VideoInterstitialUnit as the checked subtype and the first InterstitialAdUnit as
                // the default.
                if (unitCount == 1) {
                    shown = true;
                    interstitialUnits.get(0).show();
                } else {
                    for (int i = 0; i < unitCount; i++) {
                        InterstitialBase unit = interstitialUnits.get(i);
                        if (unit instanceof InterstitialAdUnit) {
                            fallbackAd = (InterstitialAdUnit) unit;
                            break;
                        }
                    }

                    // Example: for [VideoInterstitial ready but unavailable, InterstitialAdUnit],
                    // the default is shown at index 0 and the loop stops without reloading.
                    if (AdGate.isOpen()) {
                        // Show the first ready unit; the default unit covers the rest
                        for (int i = 0; i < unitCount; i++) {
                            InterstitialBase result = interstitialUnits.get(i);
                            if (result instanceof VideoInterstitialUnit) {
                                VideoInterstitialUnit videoInterstitialUnit = (VideoInterstitialUnit) result;
                                if (result.isReady()) {
                                    if (videoInterstitialUnit.isAvailable()) {
                                        if (result.needsReload() && i == unitCount - 1) {
                                            allowReloading = true;
                                        }
                                        result.show();
                                    } else {
                                        if (fallbackAd != null) {
                                            fallbackAd.show();
                                        } else {
                                            continue;
                                        }
                                    }

                                    shown = true;
                                    break;
                                } else if (i == unitCount - 1 && fallbackAd != null) {
                                    fallbackAd.show();
                                    shown = true;
                                    allowReloading = true;
                                    break;
                                } else if (i == unitCount - 1) {
                                    allowReloading = true;
                                }
                            } else {
                                if (result.isReady()) {
                                    if (result.needsReload() && i == unitCount - 1) {
                                        allowReloading = true;
                                    }
                                    result.show();
                                    shown = true;
                                    break;
                                } else if (i == unitCount - 1 && fallbackAd != null) {
                                    fallbackAd.show();
                                    shown = true;
                                    allowReloading = true;
                                    break;
                                } else if (i == unitCount - 1) {
                                    allowReloading = true;
                                }
                            }
                        }
                    } else {
                        if (fallbackAd != null) {
                            fallbackAd.show();
                            shown = true;
                        }
                    }
                }

                // Shows the default when the loop skipped every unit without showing one.
                if (!shown && fallbackAd != null) {
                    fallbackAd.show();
                }

                // Sets interstitialShown only when reloading was requested, which lets onClose or
                // onShowFailed reload again afterwards.
                interstitialShown = false;
                if (allowReloading) {
                    interstitialShown = true;
                    if (interstitialUnits != null && interstitialUnits.size() > 0) {
                        for (InterstitialBase unit : interstitialUnits) {
                            unit.reload();
                        }
                    }
                }
            } else {
                AdManager.getInstance().preload();
            }
        } else {
            AdManager.getInstance().preload();
        }
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean hasLoadedBanner(String location) {
        boolean isLoaded = false;
        if (bannerUnits != null && bannerUnits.size() > 0) {
            for (BannerAdapter result : bannerUnits) {
                if (result.isAvailable(location)) {
                    isLoaded = true;
                    break;
                }
            }
        }
        return isLoaded;
    }

    public boolean hasLoadedInterstitial() {
        boolean isLoaded = false;
        if (interstitialUnits != null && interstitialUnits.size() > 0) {
            for (InterstitialBase result : interstitialUnits) {
                if (result.isAvailable()) {
                    isLoaded = true;
                    break;
                }
            }
        }
        return isLoaded;
    }

    /**
     * Only the configured int matters. 0 or a missing key enables ads, and any other value
     * disables them. Unparseable JSON is printed and leaves enabled unchanged.
     */
    public void applyConfig(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int type = json.optInt(Base64Decoder.decode(new byte[]{}, ""));
            enabled = (type == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies the remote switch on every call, so a changed remote value takes effect on the
     * next check. An empty switch keeps the last value.
     */
    public boolean isEnabled() {
        String adSwitch = RemoteConfig.getInstance().getAdSwitch();
        if (!TextUtils.isEmpty(adSwitch)) {
            applyConfig(adSwitch);
        }
        return enabled;
    }

    /**
     * Mirrors isAdsAllowed but requires the stored int to be -1. Any other non-zero value makes
     * both checks false.
     */
    public boolean isAdsBlocked() {
        return AdGate.isOpen() && enabled && AppUtil.getInt(AdExecutor.getContext(),
                Base64Decoder.decode(new byte[]{}, ""), 0) == -1;
    }

    public void releaseSplash() {
        if (splashUnits != null && splashUnits.size() > 0) {
            for (SplashBase unit : splashUnits) {
                unit.release();
            }
        }
    }

    /**
     * Unlike the other show methods, this one ignores AdGate and has no separate default-only
     * branch.
     */
    public void showSplash(Activity activity, int seconds) {
        if (splashUnits != null && splashUnits.size() > 0) {
            int unitCount = splashUnits.size();
            if (unitCount == 1) {
                splashUnits.get(0).show(activity, seconds);
            } else {
                SplashBase fallbackAd = null;
                // The first SplashAdUnit in the list is the default.
                for (int i = 0; i < unitCount; i++) {
                    SplashBase unit = splashUnits.get(i);
                    if (unit instanceof SplashAdUnit) {
                        fallbackAd = splashUnits.get(i);
                        break;
                    }
                }

                // Shows the first loaded unit in list order. If none is loaded, the last iteration
                // reloads every unit and then shows the default, if there is one.
                for (int i = 0; i < unitCount; i++) {
                    SplashBase result = splashUnits.get(i);
                    if (result.isLoaded()) {
                        result.show(activity, seconds);
                        break;
                    } else {
                        if (i == unitCount - 1) {
                            for (SplashBase splash : splashUnits) {
                                splash.reload();
                            }
                            if (fallbackAd != null) {
                                fallbackAd.show(activity, seconds);
                            }
                        }
                    }
                }
            }
        } else {
            // With no splash units, AdManager handles the splash.
            AdManager.getInstance().showAt(activity, seconds);
        }
    }

    /**
     * AdManager is initialised with the container before the rewarded controller, interstitial
     * manager and banner manager are set up.
     */
    public void setup(Activity activity, ViewGroup containerView) {
        AdManager.getInstance().init(activity, containerView);
        initAdViews(activity, containerView);
    }

    /**
     * Same waterfall as showFallback, with RewardedBannerUnit as the checked subtype and the first
     * BannerAdUnit as the default.
     */
    public void showBanner(Activity a, String location) {
        if (bannerUnits != null && bannerUnits.size() > 0) {
            int unitCount = bannerUnits.size();
            boolean shown = false;
            boolean allowReloading = false;
            BannerAdUnit fallbackAd = null;
            if (unitCount == 1) {
                shown = true;
                bannerUnits.get(0).show(a, location);
            } else {
                for (int i = 0; i < unitCount; i++) {
                    BannerAdapter unit = bannerUnits.get(i);
                    if (unit instanceof BannerAdUnit) {
                        fallbackAd = (BannerAdUnit) unit;
                        break;
                    }
                }

                // Example: for [RewardedBanner not ready, BannerAdUnit not ready], index 0 is
                // skipped. Index 1 is the last and not ready, so the default is shown and all
                // banners reload.
                if (AdGate.isOpen()) {
                    // Show the first ready unit; the default unit covers the rest
                    for (int i = 0; i < unitCount; i++) {
                        BannerAdapter result = bannerUnits.get(i);
                        if (result instanceof RewardedBannerUnit) {
                            RewardedBannerUnit rewardedBannerUnit = (RewardedBannerUnit) result;
                            if (result.isReady()) {
                                if (rewardedBannerUnit.isAvailable(location)) {
                                    if (result.needsReload() && i == unitCount - 1) {
                                        allowReloading = true;
                                    }
                                    result.show(a, location);
                                } else {
                                    if (fallbackAd != null) {
                                        fallbackAd.show(a, location);
                                    } else {
                                        continue;
                                    }
                                }
                                shown = true;
                                break;
                            } else if (i == unitCount - 1 && fallbackAd != null) {
                                fallbackAd.show(a, location);
                                shown = true;
                                allowReloading = true;
                                break;
                            } else if (i == unitCount - 1) {
                                allowReloading = true;
                            }
                        } else {
                            if (result.isReady()) {
                                if (result.needsReload() && i == unitCount - 1) {
                                    allowReloading = true;
                                }
                                result.show(a, location);
                                shown = true;
                                break;
                            } else if (i == unitCount - 1 && fallbackAd != null) {
                                fallbackAd.show(a, location);
                                shown = true;
                                allowReloading = true;
                                break;
                            } else if (i == unitCount - 1) {
                                allowReloading = true;
                            }
                        }
                    }
                } else {
                    if (fallbackAd != null) {
                        fallbackAd.show(a, location);
                        shown = true;
                    }
                }
            }

            // Covers loops that skipped every unit, such as ready rewarded banners that were all
            // unavailable for the location.
            if (!shown && fallbackAd != null) {
                fallbackAd.show(a, location);
            }

            // bannerShown also controls whether later banner closes reload the units.
            bannerShown = false;
            if (allowReloading) {
                bannerShown = true;
                if (bannerUnits != null && bannerUnits.size() > 0) {
                    for (BannerAdapter unit : bannerUnits) {
                        unit.reload();
                    }
                }
            }
        } else {
            // With no banner units, AdManager shows the ad.
            AdManager.getInstance().showInternal(a, location);
        }
    }

    public void setExternalListener(AdEventListener listener) {
        this.externalListener = listener;
    }

    /**
     * Rebuilds the list for configType from the entries. A null or empty array keeps the current
     * units and only makes sure a default exists and preloads.
     */
    public void loadConfig(JSONArray configs, String configType) {
        if (configs != null && configs.length() > 0) {
            clearUnits(configType);
            for (int i = 0; i < configs.length(); i++) {
                JSONObject config = configs.optJSONObject(i);
                try {
                    // -1 stands for "not set". Each value is parsed as a double and truncated, so
                    // "2.7" becomes 2, while a non-numeric value keeps -1.
                    int priority = -1, weight = -1, revenue = -1;
                    Object tmpPriority = config.opt(Base64Decoder.decode(new byte[]{}, ""));
                    if (tmpPriority != null) {
                        try {
                            priority = (int) Double.parseDouble(tmpPriority.toString());
                        } catch (Exception e) {
                        }
                    }

                    Object weightTmp = config.opt(Base64Decoder.decode(new byte[]{}, ""));
                    if (weightTmp != null) {
                        try {
                            weight = (int) Double.parseDouble(weightTmp.toString());
                        } catch (Exception e) {
                        }
                    }

                    Object revenueTmp = config.opt(Base64Decoder.decode(new byte[]{}, ""));
                    if (revenueTmp != null) {
                        try {
                            revenue = (int) Double.parseDouble(revenueTmp.toString());
                        } catch (Exception e) {
                        }
                    }

                    // A non-string id throws ClassCastException, and an array element that is not
                    // an object makes config null and throws below. Either way, the catch calls
                    // prepareUnit.
                    String adId = (String) config.opt(Base64Decoder.decode(new byte[]{}, ""));
                    // A zero priority or weight is treated the same as a missing one.
                    if (priority == 0) {
                        priority = -1;
                    }
                    if (weight == 0) {
                        weight = -1;
                    }

                    if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        SplashBase splashUnit;
                        // An adId equal to this decoded marker selects the specialised subclass.
                        // Every other id, including null, builds the plain unit for the type.
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            splashUnit = new NativeAdUnit(AdUtils.getApplication(), adId);
                        } else {
                            splashUnit = new SplashAdUnit(AdUtils.getApplication(), adId);
                        }
                        splashUnit.setPriority(priority);
                        splashUnit.setWeight(weight);
                        splashUnit.setListener(forwarder);
                        splashUnits.add(splashUnit);
                    } else if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        BannerAdapter bannerUnit;
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            bannerUnit = new RewardedBannerUnit(AdUtils.getApplication(), adId);
                            // Only the specialised unit classes get a revenue value. Plain units
                            // keep their own default.
                            bannerUnit.setRevenue(revenue);
                        } else {
                            bannerUnit = new BannerAdUnit(AdUtils.getApplication(), adId);
                        }
                        bannerUnit.setPriority(priority);
                        bannerUnit.setWeight(weight);
                        bannerUnit.setListener(bannerCallback);
                        bannerUnits.add(bannerUnit);
                    } else if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        AdUnit fallbackUnit;
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            fallbackUnit = new VideoAdUnit(AdUtils.getApplication(), adId);
                            fallbackUnit.setRevenue(revenue);
                        } else {
                            fallbackUnit = new FallbackAdUnit(AdUtils.getApplication(), adId);
                        }
                        fallbackUnit.setPriority(priority);
                        fallbackUnit.setWeight(weight);
                        fallbackUnit.setListener(fallbackCallback);
                        fallbackUnits.add(fallbackUnit);
                    } else if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        InterstitialBase interstitialAdUnit;
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            interstitialAdUnit = new VideoInterstitialUnit(AdUtils.getApplication(), adId);
                            interstitialAdUnit.setRevenue(revenue);
                        } else {
                            interstitialAdUnit = new InterstitialAdUnit(AdUtils.getApplication(), adId);
                        }
                        interstitialAdUnit.setListener(interstitialCallback);
                        interstitialAdUnit.setPriority(priority);
                        interstitialAdUnit.setWeight(weight);
                        interstitialUnits.add(interstitialAdUnit);
                    }
                    String line = Base64Decoder.decode(new byte[]{}, "") + configType
                            + Base64Decoder.decode(new byte[]{}, "") + adId
                            + Base64Decoder.decode(new byte[]{}, "") + priority
                            + Base64Decoder.decode(new byte[]{}, "") + weight;
                } catch (Exception e) {
                    // prepareUnit adds a default only while the list is empty, so a bad entry
                    // after good ones is dropped without a replacement.
                    prepareUnit(configType);
                }
            }
        }
        // Guarantees the list holds at least one unit even if every entry failed.
        prepareUnit(configType);
        // Preloading runs only once the SDK is initialised. Before that, the units are created but
        // not preloaded here. Every list is preloaded, not only the one just loaded.
        if (isSdkInitialized() && splashUnits != null && splashUnits.size() > 0) {
            for (int i = 0; i < splashUnits.size(); i++) {
                splashUnits.get(i).preload();
            }
        }
        if (isSdkInitialized() && bannerUnits != null && bannerUnits.size() > 0) {
            for (int i = 0; i < bannerUnits.size(); i++) {
                bannerUnits.get(i).preload();
            }
        }
        if (isSdkInitialized() && fallbackUnits != null && fallbackUnits.size() > 0) {
            for (int i = 0; i < fallbackUnits.size(); i++) {
                fallbackUnits.get(i).preload();
            }
        }
        if (isSdkInitialized() && interstitialUnits != null && interstitialUnits.size() > 0) {
            for (int i = 0; i < interstitialUnits.size(); i++) {
                interstitialUnits.get(i).preload();
            }
        }
    }
}
