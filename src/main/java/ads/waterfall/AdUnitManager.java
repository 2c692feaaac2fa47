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
import ads2.AdConfig2;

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
import adcore.AdListener;
import adcore.AdUnit;
import adcore.BannerAdapter;
import adcore.InterstitialBase;
import adcore.InterstitialListener;
import adcore.SplashBase;

import util.Base64Decoder;

public class AdUnitManager {
    private static final String prefix = Base64Decoder.decode(new byte[]{},
            "");
    private List<SplashBase> splashUnits = new ArrayList<>();
    private List<BannerAdapter> bannerUnits = new ArrayList<>();
    private List<AdUnit> fallbackUnits = new ArrayList<>();

    private List<InterstitialBase> interstitialUnits = new ArrayList<>();
    private static final AdUnitManager INSTANCE = new AdUnitManager();

    private AdEventListener listener, stateListener,
            forwarder, externalListener;
    private AdCallback adCallback;
    private AdListener bannerCallback;
    private InterstitialListener interstitialCallback;

    private boolean bannerShown = false;
    private boolean fallbackShown = false;
    private boolean interstitialShown = false;

    private boolean enabled = true;

    public void setStateListener(AdEventListener listener) {
        this.stateListener = listener;
    }

    private void initCallbacks() {
        createForwarder();
        createAdCallback();
        createBannerListener();
        createInterstitialCallback();
        prepareAllUnits();
    }

    private void reloadBanners() {
        if (bannerShown && bannerUnits != null && bannerUnits.size() > 0) {
            for (int i = 0; i < bannerUnits.size(); i++) {
                bannerUnits.get(i).reload();
            }
        }
    }

    private void initActivityTracking(Activity a) {
        RewardedAdController.getInstance().load(a);
    }

    private void initBannerController(Activity a, ViewGroup containerView) {
        AdBannerManager.getInstance().attachTo(a, containerView);
    }

    // Makes sure each unit type has at least one default unit
    private void prepareUnit(String unitType) {
        if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (splashUnits.size() == 0) {
                SplashAdUnit splashAdManager = new SplashAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                splashAdManager.setPriority(-1);
                splashAdManager.setWeight(-1);
                splashAdManager.setListener(forwarder);
                splashUnits.add(splashAdManager);
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (bannerUnits.size() == 0) {
                BannerAdUnit bannerAdManager = new BannerAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                bannerAdManager.setPriority(-1);
                bannerAdManager.setWeight(-1);
                bannerAdManager.setListener(adCallback);
                bannerUnits.add(bannerAdManager);
            }
        } else if (Base64Decoder.decode(new byte[]{}, "").equals(unitType)) {
            if (fallbackUnits.size() == 0) {
                FallbackAdUnit bannerAdManager = new FallbackAdUnit(AdUtils.getApplication(), Base64Decoder.decode(new byte[]{}, ""));
                bannerAdManager.setPriority(-1);
                bannerAdManager.setWeight(-1);
                bannerAdManager.setListener(bannerCallback);
                fallbackUnits.add(bannerAdManager);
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

    private void prepareAllUnits() {
        prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        if (AdGate.isOpen()) {
            prepareUnit(Base64Decoder.decode(new byte[]{}, ""));
        }
    }

    private void createInterstitialCallback() {
        interstitialCallback = new InterstitialListener() {
            @Override
            public void onClose(InterstitialBase unit) {
                adsdk.AdManager.getInstance().setInterstitialReady(false);
                adsdk.AdManager.getInstance().setNativeReady(false);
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

    private void createBannerListener() {
        bannerCallback = new AdListener() {
            @Override
            public void onClose(AdEvent result) {
                adsdk.AdManager.getInstance().setInterstitialReady(false);
                adsdk.AdManager.getInstance().setNativeReady(false);
                if (listener != null) {
                    listener.onAdDismissed(result.getPlacement());
                }
                reloadFallbacks();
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

    private void initAdViews(Activity a, ViewGroup containerView) {
        initActivityTracking(a);
        initSplashController(a);
        initBannerController(a, containerView);
    }

    private boolean isNetworkAvailable() {
        return AdUtils.isInitialized();
    }

    public static AdUnitManager getInstance() {
        return INSTANCE;
    }

    private AdUnitManager() {
        initCallbacks();
    }

    private void createAdCallback() {
        adCallback = new AdCallback() {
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

    private void applyAdState(AdEvent result, boolean value) {
        if (result instanceof AdUnit) {
            AdUnit bannerAdUnit = (AdUnit) result;
            Object abstractFullscreenAdPlatform = bannerAdUnit.getAdapter();
            if (abstractFullscreenAdPlatform instanceof ExtraFullscreenAd) {
                adsdk.AdManager.getInstance().setBannerReady(value);
            } else {
                adsdk.AdManager.getInstance().setInterstitialReady(value);
            }
        } else {
            adsdk.AdManager.getInstance().setInterstitialReady(value);
        }
    }

    private void initSplashController(Activity a) {
        InterstitialManager.getInstance().load(a);
    }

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

    private void sendEvent(String adImpression, String reward, String source, String location) {
        try {
            JSONObject mainObj = new JSONObject();
            JSONObject tmpObj = new JSONObject();

            tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), adImpression);

            if (!TextUtils.isEmpty(reward)) {
                tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), reward);
            }
            if (!TextUtils.isEmpty(source)) {
                tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), source);
            }
            if (!TextUtils.isEmpty(location)) {
                tmpObj.put(Base64Decoder.decode(new byte[]{}, ""), location);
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

    public boolean isAdsAllowed() {
        return AdGate.isOpen() && enabled && AppUtil.getInt3(AdExecutor.getContext(),
                Base64Decoder.decode(new byte[]{}, ""), 0) == 0;
    }

    public void showFallback(Activity activity, String location) {
        if (fallbackUnits != null && fallbackUnits.size() > 0) {
            int totalSizes = fallbackUnits.size();
            boolean showAdMob = false;
            boolean allowReloading = false;
            FallbackAdUnit fallbackAd = null;
            if (totalSizes == 1) {
                showAdMob = true;
                fallbackUnits.get(0).show(activity, location);
            } else {
                for (int i = 0; i < totalSizes; i++) {
                    AdUnit bannerAdManager = fallbackUnits.get(i);
                    if (bannerAdManager instanceof FallbackAdUnit) {
                        fallbackAd = (FallbackAdUnit) bannerAdManager;
                        break;
                    }
                }

                if (AdGate.isOpen()) {
                    // Show the first ready unit; the default unit covers the rest
                    breakHere:
                    for (int i = 0; i < totalSizes; i++) {
                        AdUnit result = fallbackUnits.get(i);
                        if (result instanceof VideoAdUnit) {
                            VideoAdUnit videoAdManager = (VideoAdUnit) result;
                            if (videoAdManager.isReady()) {
                                if (videoAdManager.isAvailable(location)) {
                                    if (videoAdManager.needsReload() && i == totalSizes - 1) {
                                        allowReloading = true;
                                    }
                                    videoAdManager.show(activity, location);
                                } else {
                                    if (fallbackAd != null) {
                                        fallbackAd.show(activity, location);
                                    } else {
                                        continue;
                                    }
                                }

                                showAdMob = true;
                                break breakHere;
                            } else if (i == totalSizes - 1 && fallbackAd != null) {
                                fallbackAd.show(activity, location);
                                showAdMob = true;
                                allowReloading = true;
                                break breakHere;
                            } else if (i == totalSizes - 1) {
                                allowReloading = true;
                            }
                        } else {
                            if (result.isReady()) {
                                if (result.needsReload() && i == totalSizes - 1) {
                                    allowReloading = true;
                                }
                                result.show(activity, location);
                                showAdMob = true;
                                break breakHere;
                            } else if (i == totalSizes - 1 && fallbackAd != null) {
                                fallbackAd.show(activity, location);
                                showAdMob = true;
                                allowReloading = true;
                                break breakHere;
                            } else if (i == totalSizes - 1) {
                                allowReloading = true;
                            }
                        }
                    }
                } else {
                    if (fallbackAd != null) {
                        fallbackAd.show(activity, location);
                        showAdMob = true;
                    }
                }
            }

            if (!showAdMob && fallbackAd != null) {
                fallbackAd.show(activity, location);
            }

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
            AdManager.getInstance().loadAndShowInterstitial(activity, location);
        }
    }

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
        if (AdExecutor.isRunning()) {
            if (interstitialUnits != null && interstitialUnits.size() > 0) {
                int totalSizes = interstitialUnits.size();
                boolean showAdMob = false;
                boolean allowReloading = false;
                InterstitialAdUnit fallbackAd = null;
                if (totalSizes == 1) {
                    showAdMob = true;
                    interstitialUnits.get(0).show();
                } else {
                    for (int i = 0; i < totalSizes; i++) {
                        InterstitialBase bannerAdManager = interstitialUnits.get(i);
                        if (bannerAdManager instanceof InterstitialAdUnit) {
                            fallbackAd = (InterstitialAdUnit) bannerAdManager;
                            break;
                        }
                    }

                    if (AdGate.isOpen()) {
                        // Show the first ready unit; the default unit covers the rest
                        breakHere:
                        for (int i = 0; i < totalSizes; i++) {
                            InterstitialBase result = interstitialUnits.get(i);
                            if (result instanceof VideoInterstitialUnit) {
                                VideoInterstitialUnit videoInterstitialUnit = (VideoInterstitialUnit) result;
                                if (result.isReady()) {
                                    if (videoInterstitialUnit.isAvailable()) {
                                        if (result.needsReload() && i == totalSizes - 1) {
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

                                    showAdMob = true;
                                    break breakHere;
                                } else if (i == totalSizes - 1 && fallbackAd != null) {
                                    fallbackAd.show();
                                    showAdMob = true;
                                    allowReloading = true;
                                    break breakHere;
                                } else if (i == totalSizes - 1) {
                                    allowReloading = true;
                                }
                            } else {
                                if (result.isReady()) {
                                    if (result.needsReload() && i == totalSizes - 1) {
                                        allowReloading = true;
                                    }
                                    result.show();
                                    showAdMob = true;
                                    break breakHere;
                                } else if (i == totalSizes - 1 && fallbackAd != null) {
                                    fallbackAd.show();
                                    showAdMob = true;
                                    allowReloading = true;
                                    break breakHere;
                                } else if (i == totalSizes - 1) {
                                    allowReloading = true;
                                }
                            }
                        }
                    } else {
                        if (fallbackAd != null) {
                            fallbackAd.show();
                            showAdMob = true;
                        }
                    }
                }

                if (!showAdMob && fallbackAd != null) {
                    fallbackAd.show();
                }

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

    public void applyConfig(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int type = json.optInt(Base64Decoder.decode(new byte[]{}, ""));
            enabled = (type == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEnabled() {
        String endpoint = AdConfig2.getInstance().getEndpoint();
        if (!TextUtils.isEmpty(endpoint)) {
            applyConfig(endpoint);
        }
        return enabled;
    }

    public boolean isAdsBlocked() {
        return AdGate.isOpen() && enabled && AppUtil.getInt3(AdExecutor.getContext(),
                Base64Decoder.decode(new byte[]{}, ""), 0) == -1;
    }

    public void releaseSplash() {
        if (splashUnits != null && splashUnits.size() > 0) {
            for (SplashBase unit : splashUnits) {
                unit.release();
            }
        }
    }

    public void showSplash(Activity activity, int seconds) {
        if (splashUnits != null && splashUnits.size() > 0) {
            int totalSizes = splashUnits.size();
            if (totalSizes == 1) {
                splashUnits.get(0).show(activity, seconds);
            } else {
                SplashBase fallbackAd = null;
                for (int i = 0; i < totalSizes; i++) {
                    SplashBase bannerAdManager = splashUnits.get(i);
                    if (bannerAdManager instanceof SplashAdUnit) {
                        fallbackAd = splashUnits.get(i);
                        break;
                    }
                }

                for (int i = 0; i < totalSizes; i++) {
                    SplashBase result = splashUnits.get(i);
                    if (result.isLoaded()) {
                        result.show(activity, seconds);
                        break;
                    } else {
                        if (i == totalSizes - 1) {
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
            AdManager.getInstance().showAt(activity, seconds);
        }
    }

    public void setup(Activity activity, ViewGroup containerView) {
        AdManager.getInstance().init(activity, containerView);
        initAdViews(activity, containerView);
    }

    public void showBanner(Activity a, String location) {
        if (bannerUnits != null && bannerUnits.size() > 0) {
            int totalSizes = bannerUnits.size();
            boolean showAdMob = false;
            boolean allowReloading = false;
            BannerAdUnit fallbackAd = null;
            if (totalSizes == 1) {
                showAdMob = true;
                bannerUnits.get(0).show(a, location);
            } else {
                for (int i = 0; i < totalSizes; i++) {
                    BannerAdapter bannerAdManager = bannerUnits.get(i);
                    if (bannerAdManager instanceof BannerAdUnit) {
                        fallbackAd = (BannerAdUnit) bannerAdManager;
                        break;
                    }
                }

                if (AdGate.isOpen()) {
                    // Show the first ready unit; the default unit covers the rest
                    breakHere:
                    for (int i = 0; i < totalSizes; i++) {
                        BannerAdapter result = bannerUnits.get(i);
                        if (result instanceof RewardedBannerUnit) {
                            RewardedBannerUnit rewardedBannerUnit = (RewardedBannerUnit) result;
                            if (result.isReady()) {
                                if (rewardedBannerUnit.isAvailable(location)) {
                                    if (result.needsReload() && i == totalSizes - 1) {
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
                                showAdMob = true;
                                break breakHere;
                            } else if (i == totalSizes - 1 && fallbackAd != null) {
                                fallbackAd.show(a, location);
                                showAdMob = true;
                                allowReloading = true;
                                break breakHere;
                            } else if (i == totalSizes - 1) {
                                allowReloading = true;
                            }
                        } else {
                            if (result.isReady()) {
                                if (result.needsReload() && i == totalSizes - 1) {
                                    allowReloading = true;
                                }
                                result.show(a, location);
                                showAdMob = true;
                                break breakHere;
                            } else if (i == totalSizes - 1 && fallbackAd != null) {
                                fallbackAd.show(a, location);
                                showAdMob = true;
                                allowReloading = true;
                                break breakHere;
                            } else if (i == totalSizes - 1) {
                                allowReloading = true;
                            }
                        }
                    }
                } else {
                    if (fallbackAd != null) {
                        fallbackAd.show(a, location);
                        showAdMob = true;
                    }
                }
            }

            if (!showAdMob && fallbackAd != null) {
                fallbackAd.show(a, location);
            }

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
            AdManager.getInstance().showInternal(a, location);
        }
    }

    public void setExternalListener(AdEventListener listener) {
        this.externalListener = listener;
    }

    public void loadConfig(JSONArray configs, String configType) {
        if (configs != null && configs.length() > 0) {
            clearUnits(configType);
            for (int i = 0; i < configs.length(); i++) {
                JSONObject config = configs.optJSONObject(i);
                try {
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

                    String adId = (String) config.opt(Base64Decoder.decode(new byte[]{}, ""));
                    if (priority == 0) {
                        priority = -1;
                    }
                    if (weight == 0) {
                        weight = -1;
                    }

                    if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        SplashBase splashAdManager;
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            splashAdManager = new NativeAdUnit(AdUtils.getApplication(), adId);
                        } else {
                            splashAdManager = new SplashAdUnit(AdUtils.getApplication(), adId);
                        }
                        splashAdManager.setPriority(priority);
                        splashAdManager.setWeight(weight);
                        splashAdManager.setListener(forwarder);
                        splashUnits.add(splashAdManager);
                    } else if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        BannerAdapter bannerAdManager;
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            bannerAdManager = new RewardedBannerUnit(AdUtils.getApplication(), adId);
                            bannerAdManager.setRevenue(revenue);
                        } else {
                            bannerAdManager = new BannerAdUnit(AdUtils.getApplication(), adId);
                        }
                        bannerAdManager.setPriority(priority);
                        bannerAdManager.setWeight(weight);
                        bannerAdManager.setListener(adCallback);
                        bannerUnits.add(bannerAdManager);
                    } else if (Base64Decoder.decode(new byte[]{}, "").equals(configType)) {
                        AdUnit bannerAdManager;
                        if (Base64Decoder.decode(new byte[]{}, "").equals(adId)) {
                            bannerAdManager = new VideoAdUnit(AdUtils.getApplication(), adId);
                            bannerAdManager.setRevenue(revenue);
                        } else {
                            bannerAdManager = new FallbackAdUnit(AdUtils.getApplication(), adId);
                        }
                        bannerAdManager.setPriority(priority);
                        bannerAdManager.setWeight(weight);
                        bannerAdManager.setListener(bannerCallback);
                        fallbackUnits.add(bannerAdManager);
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
                    prepareUnit(configType);
                }
            }
        }
        prepareUnit(configType);
        if (isNetworkAvailable() && splashUnits != null && splashUnits.size() > 0) {
            for (int h = 0; h < splashUnits.size(); h++) {
                splashUnits.get(h).preload();
            }
        }
        if (isNetworkAvailable() && bannerUnits != null && bannerUnits.size() > 0) {
            for (int h = 0; h < bannerUnits.size(); h++) {
                bannerUnits.get(h).preload();
            }
        }
        if (isNetworkAvailable() && fallbackUnits != null && fallbackUnits.size() > 0) {
            for (int h = 0; h < fallbackUnits.size(); h++) {
                fallbackUnits.get(h).preload();
            }
        }
        if (isNetworkAvailable() && interstitialUnits != null && interstitialUnits.size() > 0) {
            for (int h = 0; h < interstitialUnits.size(); h++) {
                interstitialUnits.get(h).preload();
            }
        }
    }
}
