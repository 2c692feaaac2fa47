/*
 * Keeps three ordered lists of ad units (fullscreen, native and banner), rebuilds them from remote
 * configuration and decides which unit to show. Each update method clears a list and refills it
 * with unit objects whose class is chosen by matching each entry's unit key. It attaches the
 * list's one shared internal listener to each unit, then starts the units once the SDK reports it
 * is initialized. The show methods either walk a list in order and show the first ready unit
 * (waterfall), or show the highest-priced ready unit (best price), depending on a mode flag from
 * AdGate. The internal listeners forward events to the caller's listener, and after a failure they
 * reload the whole list if the last waterfall show set the matching auto-refresh flag; an empty
 * list makes shows fall through to the rewarded, revenue or app-open managers.
 */
package ads.waterfall;

import android.app.Activity;
import android.text.TextUtils;

import adconfig.BannerConfig;
import adconfig.InterstitialConfig;
import adconfig.NativeConfig;

import adcore.FullscreenAdListener;
import adcore.BannerAdListener;
import adcore.NativeAdListener;
import adcore.BannerAdBase;
import adcore.FullscreenAdBase;
import adcore.NativeAdBase;

import adsdk.AdUtils;

import adunits.BiddingFullscreenAd;
import adunits.BiddingNativeAd;
import adunits.DefaultBannerAd;
import adunits.DefaultFullscreenAd;
import adunits.DefaultNativeAd;
import adunits.ExtraFullscreenAd;
import adunits.FallbackBannerAd;

import app.appopen.AppOpenRevenueManager;

import app.attribution.FeatureGate;

import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import app.crash.AppContextHolder;

import app.ads.RewardedAdManager;
import app.ads.RewardedRevenueAdController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import StringDecoder.StringDecoder;

/**
 * A single instance comes from getInstance. The three unit lists are created once in the
 * constructor and afterwards are only cleared and refilled, never replaced, so holders of the
 * manager always see the current lists.
 */
public class AdWaterfallManager {
    private static AdWaterfallManager instance;
    /**
     * Listener supplied by the caller and read through getFullscreenListener on every event. It
     * may be null, in which case events are dropped, but failure-driven reloads still run.
     */
    private FullscreenAdListener fullscreenListener;
    private NativeAdListener nativeListener;
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Banner units in priority order. Index 0 is tried first by showBannerWaterfall, and the
     * best-price paths scan the whole list.
     */
    private List<BannerAdBase> bannerAds = null;
    private BannerAdListener bannerListener = null;
    /**
     * Attached to every banner unit this manager builds. It forwards to bannerListener and reloads
     * the banner list after a failure or a click.
     */
    private BannerAdListener bannerInternalListener = null;
    private List<FullscreenAdBase> fullscreenAds = null;
    /**
     * Rewritten on every showFullscreenWaterfall call and true only when that call also triggered
     * a reload. While it is true, a failure from any fullscreen unit reloads the whole list.
     * Best-price shows never change it.
     */
    private boolean fullscreenAutoRefresh = false;
    /**
     * Banner counterpart of fullscreenAutoRefresh. It is set only by showBannerWaterfall and read
     * by refreshBanners after a failure or click.
     */
    private boolean bannerAutoRefresh = false;

    private List<NativeAdBase> nativeAds = null;
    /**
     * Native counterpart of fullscreenAutoRefresh. It is set only by showNativeWaterfall and read
     * by refreshNativeAds after a failure.
     */
    private boolean nativeAutoRefresh = false;

    /**
     * One instance is attached to every fullscreen unit, whichever update method built it, so
     * callbacks from all fullscreen units arrive at this single object.
     */
    private FullscreenAdListener fullscreenInternalListener;
    private NativeAdListener nativeInternalListener;

    /**
     * Private so that getInstance is the only way to obtain the manager. It builds the empty lists
     * and the three forwarding listeners before any update method can add units.
     */
    private AdWaterfallManager() {
        fullscreenAds = new ArrayList<FullscreenAdBase>();
        fullscreenInternalListener = new FullscreenAdListener() {

            @Override
            public void onAdCompleted(FullscreenAdBase ad) {
                // The caller's listener is looked up at event time, so a listener set after the
                // units were created still receives their callbacks.
                if(getFullscreenListener() != null)
                    getFullscreenListener().onAdCompleted(ad);
            }

            @Override
            public void onAdFailed(FullscreenAdBase ad) {
                if(getFullscreenListener() != null)
                    getFullscreenListener().onAdFailed(ad);

                // The caller hears of the failure before the reload starts. The reload calls load
                // on every unit, the failed one included, and only when fullscreenAutoRefresh is
                // true.
                refreshFullscreenAds();
            }

            @Override
            public void onAdImpression(FullscreenAdBase ad) {
                if(getFullscreenListener() != null)
                    getFullscreenListener().onAdImpression(ad);
            }

            @Override
            public void onAdStart(FullscreenAdBase ad) {
                if(getFullscreenListener() != null)
                    getFullscreenListener().onAdStart(ad);
            }

            @Override
            public void onAdLoaded(FullscreenAdBase ad) {
                if(getFullscreenListener() != null)
                    getFullscreenListener().onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(FullscreenAdBase ad) {
                if(getFullscreenListener() != null)
                    getFullscreenListener().onAdClicked(ad);
            }
        };

        nativeAds = new ArrayList<NativeAdBase>();
        nativeInternalListener = new NativeAdListener() {
            @Override
            public void onAdImpression(NativeAdBase ad) {
                // Same forwarding pattern as the fullscreen listener, with the lookup done per
                // event through getNativeListener.
                if(getNativeListener() != null)
                    getNativeListener().onAdImpression(ad);
            }

            @Override
            public void onAdClicked(NativeAdBase ad) {
                if(getNativeListener() != null)
                    getNativeListener().onAdClicked(ad);
            }

            @Override
            public void onAdFailed(NativeAdBase ad) {
                if(getNativeListener() != null)
                    getNativeListener().onAdFailed(ad);

                // A native failure reloads every native unit, but only while nativeAutoRefresh is
                // true.
                refreshNativeAds();
            }

            @Override
            public void onAdLoaded(NativeAdBase ad) {
                if(getNativeListener() != null)
                    getNativeListener().onAdLoaded(ad);
            }

            @Override
            public void onAdClosed(NativeAdBase ad) {
                if(getNativeListener() != null)
                    getNativeListener().onAdClosed(ad);
            }
        };

        bannerAds = new ArrayList<BannerAdBase>();
        bannerInternalListener = new BannerAdListener() {

            @Override
            public void onAdImpression(BannerAdBase ad) {
                // The banner listener reads the bannerListener field directly rather than through
                // a getter; setBannerListener is the only way to set it.
                if(bannerListener != null)
                    bannerListener.onAdImpression(ad);
            }

            @Override
            public void onAdFailed(BannerAdBase ad) {
                if(bannerListener != null)
                    bannerListener.onAdFailed(ad);

                // After the caller is told of a failure, the whole banner list is reloaded if
                // bannerAutoRefresh is set.
                refreshBanners();
            }

            @Override
            public void onAdClicked(BannerAdBase ad) {
                if(bannerListener != null)
                    bannerListener.onAdClicked(ad);

                // A click also reloads the banner list, under the same bannerAutoRefresh condition
                // as a failure.
                refreshBanners();
            }

            @Override
            public void onAdClosed(BannerAdBase ad) {
                if(bannerListener != null)
                    bannerListener.onAdClosed(ad);
            }

            @Override
            public void onAdLoaded(BannerAdBase ad) {
                if(bannerListener != null)
                    bannerListener.onAdLoaded(ad);
            }
        };
    }

    /**
     * Calls load on each fullscreen unit in list order. It does nothing unless the last waterfall
     * show enabled auto refresh, and nothing on an empty list.
     */
    private void refreshFullscreenAds() {
        if(fullscreenAutoRefresh) {
            if (fullscreenAds != null && fullscreenAds.size() > 0) {
                for (int i = 0; i < fullscreenAds.size(); i++) {
                    FullscreenAdBase loopAd = fullscreenAds.get(i);
                    loopAd.load();
                }
            }
        }
    }

    /**
     * Reloads every native unit, gated by nativeAutoRefresh in the same way.
     */
    private void refreshNativeAds() {
        if(nativeAutoRefresh) {
            if (nativeAds != null && nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    NativeAdBase loopAd = nativeAds.get(i);
                    loopAd.load();
                }
            }
        }
    }

    /**
     * Reloads every banner unit, gated by bannerAutoRefresh. Both failures and clicks reach it.
     */
    private void refreshBanners() {
        if(bannerAutoRefresh) {
            if (bannerAds != null && bannerAds.size() > 0) {
                for (int i = 0; i < bannerAds.size(); i++) {
                    BannerAdBase loopAd = bannerAds.get(i);
                    loopAd.load();
                }
            }
        }
    }

    /**
     * Used in best-price mode when AdExecutor does not report banner price mode. It finds the
     * first DefaultBannerAd, shows it only if isLoaded is true, and then stops, so a later
     * DefaultBannerAd is never tried. Banners of other classes are skipped.
     */
    private void refreshBanner() {
        if(bannerAds != null && bannerAds.size() > 0) {
            for (BannerAdBase nextAd : bannerAds) {
                if(nextAd instanceof DefaultBannerAd) {
                    DefaultBannerAd bannerAd = (DefaultBannerAd) nextAd;
                    if(bannerAd.isLoaded()) {
                        bannerAd.show();
                    }

                    break;
                }
            }
        }
    }

    /**
     * Gates every start loop in the update methods. Units built before the SDK is initialized stay
     * in their lists unstarted until a later update rebuilds them.
     */
    private boolean isSdkInitialized() {
        return AdUtils.isInitialized();
    }

    /**
     * The instance is created lazily on the first call and returned unchanged afterwards.
     */
    public static AdWaterfallManager getInstance() {
        if(instance == null) {
            instance = new AdWaterfallManager();
        }

        return instance;
    }

    /**
     * Returns true as soon as any banner unit reports isLoaded, and the loop stops at that unit.
     * An empty list gives false, with no fallback manager, unlike the native and fullscreen
     * checks.
     */
    public boolean isBannerLoaded() {
        boolean isLoaded = false;

        if(bannerAds != null && bannerAds.size() > 0) {
            for (int i = 0; i < bannerAds.size(); i++) {
                BannerAdBase loopAd = bannerAds.get(i);
                // Because the loop breaks once isLoaded turns true, it is still false whenever
                // this test runs, so in practice the current unit alone decides.
                if(loopAd.isLoaded() || isLoaded) {
                    isLoaded = true;
                } else {
                    isLoaded = false;
                }

                if(isLoaded) {
                    break;
                }
            }
        }

        return isLoaded;
    }

    /**
     * Only a DefaultBannerAd counts, so a list holding just FallbackBannerAd units reports none
     * and addMissingAds may add a DefaultBannerAd beside them.
     */
    private boolean hasBannerAd() {
        boolean hasBanner = false;
        if (bannerAds != null && bannerAds.size() > 0) {
            for (BannerAdBase nextAd : bannerAds) {
                if(nextAd instanceof DefaultBannerAd) {
                    hasBanner = true;
                    break;
                }
            }
        }

        return hasBanner;
    }

    /**
     * Returns the first DefaultBannerAd, or null, so that updateBannerAds can keep that instance
     * across a rebuild.
     */
    private DefaultBannerAd getDefaultBannerAd() {
        if (bannerAds != null && bannerAds.size() > 0) {
            for (BannerAdBase nextAd : bannerAds) {
                if(nextAd instanceof DefaultBannerAd) {
                    return (DefaultBannerAd) nextAd;
                }
            }
        }

        return null;
    }

    /**
     * Only BiddingFullscreenAd counts. DefaultFullscreenAd and ExtraFullscreenAd units do not stop
     * addMissingAds from adding a bidding unit.
     */
    private boolean hasInterstitialAd() {
        boolean hasInterstitial = false;
        if (fullscreenAds != null && fullscreenAds.size() > 0) {
            for (FullscreenAdBase nextAd : fullscreenAds) {
                if(nextAd instanceof BiddingFullscreenAd) {
                    hasInterstitial = true;
                    break;
                }
            }
        }

        return hasInterstitial;
    }

    /**
     * Returns the first BiddingFullscreenAd, or null. updateFullscreenAdsFromJson takes it before
     * clearing the list so it can be reused.
     */
    private BiddingFullscreenAd getInterstitialAd() {
        if (fullscreenAds != null && fullscreenAds.size() > 0) {
            for (FullscreenAdBase nextAd : fullscreenAds) {
                if(nextAd instanceof BiddingFullscreenAd) {
                    return (BiddingFullscreenAd) nextAd;
                }
            }
        }

        return null;
    }

    /**
     * Only BiddingNativeAd counts; DefaultNativeAd units are ignored.
     */
    private boolean hasNativeAd() {
        boolean hasNative = false;
        if (nativeAds != null && nativeAds.size() > 0) {
            for (NativeAdBase nextAd : nativeAds) {
                if(nextAd instanceof BiddingNativeAd) {
                    hasNative = true;
                    break;
                }
            }
        }

        return hasNative;
    }

    /**
     * Returns the first BiddingNativeAd, or null, for reuse by updateNativeAds.
     */
    private BiddingNativeAd getNativeAd() {
        if (nativeAds != null && nativeAds.size() > 0) {
            for (NativeAdBase nextAd : nativeAds) {
                if(nextAd instanceof BiddingNativeAd) {
                    return (BiddingNativeAd) nextAd;
                }
            }
        }

        return null;
    }

    /**
     * Appends at most one bidding interstitial, one bidding native unit and one DefaultBannerAd.
     * Each is added only if its class is absent and its config reports enabled, and it goes to the
     * end of its list, so a waterfall show tries it last. Nothing is started here, so a unit added
     * after the lists were started waits for load calls from a show or refresh.
     */
    public void addMissingAds() {
        // The whole method is skipped when bidding is off, including the banner step.
        if (!AdGate.isBiddingEnabled()) {
            return;
        }

        if(!hasInterstitialAd() && InterstitialConfig.getInstance().isEnabled()) {
            BiddingFullscreenAd interstitialAd = new BiddingFullscreenAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            interstitialAd.setListener(fullscreenInternalListener);

            fullscreenAds.add(interstitialAd);
        }

        if(!hasNativeAd() && NativeConfig.getInstance().isEnabled()) {
            BiddingNativeAd nativeAd = new BiddingNativeAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            nativeAd.setListener(nativeInternalListener);

            nativeAds.add(nativeAd);
        }

        if(!hasBannerAd() && BannerConfig.getInstance().isEnabled()) {
            DefaultBannerAd bannerAd = new DefaultBannerAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            bannerAd.setListener(bannerInternalListener);
            bannerAds.add(bannerAd);
        }
    }

    /**
     * With units present, placement is ignored and the result is true if any unit reports
     * isLoaded. Once isAvailable is true the OR keeps it true, so the else branch only runs before
     * the first loaded unit. There is no break, so isLoaded is queried on every unit; loaded
     * states false, true, false give true. An empty list asks RewardedAdManager about the
     * placement instead.
     */
    public boolean isNativeAvailable(String placement) {
        boolean isAvailable = false;

        if(nativeAds != null && nativeAds.size() > 0) {
            for (int i = 0; i < nativeAds.size(); i++) {
                NativeAdBase loopAd = nativeAds.get(i);
                if(loopAd.isLoaded() || isAvailable) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
            }
        } else {
           isAvailable = RewardedAdManager.getInstance().isReady(placement);
        }

        return isAvailable;
    }

    /**
     * Same rule as isNativeAvailable applied to fullscreen units. The empty-list case defers to
     * RewardedRevenueAdController with the placement.
     */
    public boolean isFullscreenReady(String placement) {
        boolean isAvailable = false;

        if(fullscreenAds != null && fullscreenAds.size() > 0) {
            for (int i = 0; i < fullscreenAds.size(); i++) {
                FullscreenAdBase loopAd = fullscreenAds.get(i);
                if(loopAd.isLoaded() || isAvailable) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
            }
        } else {
            isAvailable = RewardedRevenueAdController.getInstance().isReady(placement);
        }

        return isAvailable;
    }

    /**
     * Replaces the fullscreen target for forwarded events; null silences forwarding without
     * detaching the internal listener.
     */
    public void setFullscreenListener(FullscreenAdListener adEventListener) {
        this.fullscreenListener = adEventListener;
    }

    public FullscreenAdListener getFullscreenListener() {
        return fullscreenListener;
    }

    /**
     * Replaces the native target used by the internal native listener; null stops forwarding.
     */
    public void setNativeListener(NativeAdListener adListener) {
        this.nativeListener = adListener;
    }

    public NativeAdListener getNativeListener() {
        return nativeListener;
    }

    /**
     * Replaces the fullscreen and native lists with one default unit each, which drops any bidding
     * units and their state. The banner list is replaced with a single FallbackBannerAd only when
     * banners are enabled; otherwise the current banners stay. Unlike the update methods, this
     * starts no unit.
     */
    public void resetAds() {
        fullscreenAds.clear();
        FullscreenAdBase fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
        fullscreenAd.setListener(fullscreenInternalListener);

        fullscreenAds.add(fullscreenAd);

        nativeAds.clear();
        NativeAdBase nativeAd = new DefaultNativeAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
        nativeAd.setListener(nativeInternalListener);

        nativeAds.add(nativeAd);

        if(AdGate.isBannerEnabled()) {
            bannerAds.clear();
            BannerAdBase bannerAd = new FallbackBannerAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            bannerAd.setListener(bannerInternalListener);

            bannerAds.add(bannerAd);
        }
    }

    /**
     * In best-price mode, banner price mode picks the highest-priced ready banner, and otherwise
     * only the first DefaultBannerAd is shown if loaded. Outside best-price mode the ordered
     * waterfall runs, with reloads and an app-open fallback.
     */
    public void showBannerAd() {
        if(AdGate.isBestPriceMode()) {
            if(AdExecutor.isBannerPriceMode()) {
                showBannerBest();
            } else {
                refreshBanner();
            }
        } else {
            showBannerWaterfall();
        }
    }

    /**
     * Best-price path for native units. A single unit is shown only if isReady(true), and
     * otherwise nothing is shown and no fallback runs. With several units, the ready ones are
     * collected and the highest getPrice wins. The strict less-than keeps the earliest unit on
     * ties, so prices 1.5, 2.0, 2.0 show the second unit. No reload is triggered and
     * nativeAutoRefresh is left as it was.
     */
    private void showBestNativeAd(Activity activity, String placement) {
        if(nativeAds != null && nativeAds.size() > 0) {
            int nativeCount = nativeAds.size();
            if(nativeCount == 1) {
                NativeAdBase loopAd = nativeAds.get(0);
                if(loopAd.isReady(true)) {
                    loopAd.show(activity, placement);
                }
            } else {
                NativeAdBase maxCpmAd;
                List<NativeAdBase> validAds = new ArrayList<NativeAdBase>();
                for (int i = 0; i < nativeCount; i++) {
                    NativeAdBase loopAd = nativeAds.get(i);
                    if(loopAd.isReady(true)) {
                        validAds.add(loopAd);
                    }
                }

                if(FeatureGate.isEnabled(AppContextHolder.getAppContext())) {
                    for(NativeAdBase ad : validAds) {
                        String adInfo = StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getPrice();
                    }
                }

                int bestAdsCount = validAds.size();
                // With zero ready units neither branch runs and nothing is shown. Only an empty
                // unit list reaches RewardedAdManager.
                if(bestAdsCount > 1) {
                    maxCpmAd = validAds.get(0);
                    for (int i = 1; i < bestAdsCount; i++) {
                        NativeAdBase loopAd = validAds.get(i);
                        if(maxCpmAd.getPrice() < loopAd.getPrice()) {
                            maxCpmAd = loopAd;
                        }
                    }

                    maxCpmAd.show(activity, placement);
                } else if(bestAdsCount == 1) {
                    maxCpmAd = validAds.get(0);
                    maxCpmAd.show(activity, placement);
                }
            }
        } else {
            RewardedAdManager.getInstance().show(activity, placement);
        }
    }

    /**
     * Same selection as showBestNativeAd, except that the ready fullscreen units are first sorted
     * and, when exactly two are ready, the bidding unit is told the result. An empty list goes to
     * RewardedRevenueAdController.
     */
    private void showBestFullscreenAd(Activity activity, String placement) {
        if(fullscreenAds != null && fullscreenAds.size() > 0) {
            int fullscreenCount = fullscreenAds.size();
            if(fullscreenCount == 1) {
                FullscreenAdBase loopAd = fullscreenAds.get(0);
                if(loopAd.isReady(true)) {
                    loopAd.show(activity, placement);
                }
            } else {
                FullscreenAdBase maxCpmAd;
                List<FullscreenAdBase> validAds = new ArrayList<FullscreenAdBase>();
                for (int i = 0; i < fullscreenCount; i++) {
                    FullscreenAdBase loopAd = fullscreenAds.get(i);
                    if(loopAd.isReady(true)) {
                        validAds.add(loopAd);
                    }
                }

                // When bidding is enabled, this sorts validAds in place, highest price first. The
                // scan below still runs, and because ties keep the earlier entry it picks index 0
                // of the sorted list. With bidding disabled the list is left in configuration
                // order and the scan alone decides.
                sortByPriceAndNotify(validAds);

                if(FeatureGate.isEnabled(AppContextHolder.getAppContext())) {
                    for(FullscreenAdBase ad : validAds) {
                        String adInfo = StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getPrice();
                    }
                }

                int bestAdsCount = validAds.size();
                if(bestAdsCount > 1) {
                    maxCpmAd = validAds.get(0);
                    for (int i = 1; i < bestAdsCount; i++) {
                        FullscreenAdBase loopAd = validAds.get(i);
                        if(maxCpmAd.getPrice() < loopAd.getPrice()) {
                            maxCpmAd = loopAd;
                        }
                    }

                    maxCpmAd.show(activity, placement);
                } else if(bestAdsCount == 1) {
                    maxCpmAd = validAds.get(0);
                    maxCpmAd.show(activity, placement);
                }
            }
        } else {
            RewardedRevenueAdController.getInstance().show(activity, placement);
        }
    }

    /**
     * The mode flag is read on every call, so switching AdGate mode takes effect at the next show
     * without rebuilding the lists.
     */
    public void showFullscreenAd(Activity activity, String placement) {
        if(AdGate.isBestPriceMode()) {
            showBestFullscreenAd(activity, placement);
        } else {
            showFullscreenWaterfall(activity, placement);
        }
    }

    /**
     * Same dispatch for native units: best price or ordered waterfall.
     */
    public void showNativeAd(Activity activity, String placement) {
        if(AdGate.isBestPriceMode()) {
            showBestNativeAd(activity, placement);
        } else {
            showNativeWaterfall(activity, placement);
        }
    }

    /**
     * Rebuilds the fullscreen list from a JSON array, one unit per entry and in array order, which
     * becomes waterfall priority. Missing or unparsable numbers become -1. A null or empty array,
     * or an exception outside the per-entry parsing, leaves one default unit. The units are then
     * started if the SDK is initialized.
     */
    public void updateFullscreenAdsFromJson(JSONArray fullscreenJson) {
        StringDecoder.decode(new byte[]{}, "");

        try {
            if(fullscreenJson != null && fullscreenJson.length() > 0) {
                // Taken before the clear, so the existing bidding unit can be reused for the first
                // bidding entry instead of being recreated.
                BiddingFullscreenAd biddingAd = getInterstitialAd();
                fullscreenAds.clear();
                for (int i = 0; i < fullscreenJson.length(); i++) {
                    JSONObject jsonItem = fullscreenJson.optJSONObject(i);
                    String adUnit = StringDecoder.decode(new byte[]{}, "");
                    // -1 is what remains when the key is absent, the value does not parse, or the
                    // entry is not a JSON object, since opt on a null entry throws into the catch
                    // below.
                    int cpm = -1;
                    int waterfallVal = -1;

                    try {
                        // A non-String value makes this cast throw. The catch below then leaves
                        // adUnit at its initial value and both numbers at -1, because the rest of
                        // the block is skipped.
                        adUnit = (String) jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object waterfallValue = jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (waterfallValue != null) {
                            try {
                                // Parsing through double accepts "3" as well as "3.7", and the int
                                // cast truncates toward zero: 3.7 becomes 3 and -0.5 becomes 0.
                                waterfallVal = (int) Double.parseDouble(waterfallValue.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        Object cpmVal = jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (cpmVal != null) {
                            try {
                                cpm = (int) Double.parseDouble(cpmVal.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        String strFullscreen = StringDecoder.decode(new byte[]{}, "") + adUnit + StringDecoder.decode(new byte[]{18, 84, 90, 95, 20}, "") + waterfallVal + StringDecoder.decode(new byte[]{66, 10, 81, 94, 20}, "") + cpm;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Keys are matched in this order, and the first match wins. The first and last
                    // branches build the same DefaultFullscreenAd, so a unit key matching no other
                    // branch still becomes a default unit.
                    if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        DefaultFullscreenAd fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), adUnit);
                        fullscreenAd.setWaterfallValue(waterfallVal);
                        fullscreenAd.setCpm(cpm);
                        fullscreenAd.setListener(fullscreenInternalListener);

                        fullscreenAds.add(fullscreenAd);
                    } else if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {

                        // With bidding disabled, a bidding entry is dropped, so the rebuilt list
                        // can be shorter than the array.
                        if(AdGate.isBiddingEnabled()) {
                            BiddingFullscreenAd interstitialAd = biddingAd;
                            // Cleared after first use, so a second bidding entry in the same array
                            // gets a new instance rather than the same object added twice.
                            biddingAd = null;
                            if (interstitialAd == null) {
                                interstitialAd = new BiddingFullscreenAd(AdUtils.getApplication(), adUnit);
                            }
                            // Both a reused and a new bidding unit are reset before the new
                            // waterfall value and cpm are applied.
                            interstitialAd.reset();

                            interstitialAd.setWaterfallValue(waterfallVal);
                            interstitialAd.setCpm(cpm);

                            interstitialAd.setListener(fullscreenInternalListener);
                            fullscreenAds.add(interstitialAd);
                        }
                    } else if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        // ExtraFullscreenAd is built only on this JSON path; the map-based update
                        // has no such branch.
                        ExtraFullscreenAd extraAd = new ExtraFullscreenAd(AdUtils.getApplication(), adUnit);
                        extraAd.setWaterfallValue(waterfallVal);
                        extraAd.setCpm(cpm);

                        extraAd.setListener(fullscreenInternalListener);
                        fullscreenAds.add(extraAd);
                    } else {
                        DefaultFullscreenAd fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), adUnit);
                        fullscreenAd.setWaterfallValue(waterfallVal);
                        fullscreenAd.setCpm(cpm);
                        fullscreenAd.setListener(fullscreenInternalListener);

                        fullscreenAds.add(fullscreenAd);
                    }
                }
            } else {
                // no configuration: a single default ad
                fullscreenAds.clear();
                // A null or empty array gives one default unit with no waterfall value or cpm set,
                // and any bidding unit is dropped.
                FullscreenAdBase fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
                fullscreenAd.setListener(fullscreenInternalListener);

                // Inserting at index 0 into the just-cleared list has the same effect as
                // appending.
                fullscreenAds.add(0, fullscreenAd);
            }
        } catch (Exception e) {

            // An exception outside the per-entry handling, for example from a constructor,
            // discards everything built so far, the reused bidding unit included, and leaves a
            // single default unit.
            fullscreenAds.clear();
            FullscreenAdBase fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            fullscreenAd.setListener(fullscreenInternalListener);

            fullscreenAds.add(0, fullscreenAd);
        }

        // Every unit in the rebuilt list is started, including a reused bidding unit that was
        // already running before the rebuild.
        if(isSdkInitialized()) {
            if (fullscreenAds != null && fullscreenAds.size() > 0) {
                for (int i = 0; i < fullscreenAds.size(); i++) {
                    FullscreenAdBase loopAd = fullscreenAds.get(i);
                    loopAd.start();
                }
            }
        }
    }

    /**
     * Map-based variant of the fullscreen update with the same defaults, parsing and fallbacks.
     * Entries yield only default or bidding units.
     */
    public void updateFullscreenAdsFromMaps(List<Map<String, Object>> fullscreenMapList) {
        StringDecoder.decode(new byte[]{}, "");

        try {
            if(fullscreenMapList != null && fullscreenMapList.size() > 0) {
                fullscreenAds.clear();
                for (int i = 0; i < fullscreenMapList.size(); i++) {
                    Map<String, Object> fullscreenMap = fullscreenMapList.get(i);
                    String adUnit = StringDecoder.decode(new byte[]{}, "");
                    int waterfallVal = -1;
                    int cpm = -1;

                    try {
                        // A non-String unit value throws into the catch below, leaving the initial
                        // unit key and -1 for both numbers.
                        adUnit = (String) fullscreenMap.get(StringDecoder.decode(new byte[]{}, ""));
                        Object waterfallValue = fullscreenMap.get(StringDecoder.decode(new byte[]{}, ""));
                        if (waterfallValue != null) {
                            try {
                                waterfallVal = (int) Double.parseDouble(waterfallValue.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        Object cpmVal = fullscreenMap.get(StringDecoder.decode(new byte[]{}, ""));
                        if (cpmVal != null) {
                            try {
                                cpm = (int) Double.parseDouble(cpmVal.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        String strFullscreen = StringDecoder.decode(new byte[]{}, "") + adUnit + StringDecoder.decode(new byte[]{}, "") + waterfallVal + StringDecoder.decode(new byte[]{}, "") + cpm;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        DefaultFullscreenAd fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), adUnit);
                        fullscreenAd.setWaterfallValue(waterfallVal);
                        fullscreenAd.setCpm(cpm);
                        fullscreenAd.setListener(fullscreenInternalListener);

                        fullscreenAds.add(fullscreenAd);
                    } else if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        // Unlike the JSON path, a bidding entry always gets a new instance here,
                        // with no AdGate check and no reset call. Any bidding unit already in the
                        // list is discarded by the earlier clear.
                        BiddingFullscreenAd interstitialAd = new BiddingFullscreenAd(AdUtils.getApplication(), adUnit);
                        interstitialAd.setWaterfallValue(waterfallVal);
                        interstitialAd.setCpm(cpm);
                        interstitialAd.setListener(fullscreenInternalListener);

                        fullscreenAds.add(interstitialAd);
                    } else {
                        DefaultFullscreenAd fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), adUnit);
                        fullscreenAd.setWaterfallValue(waterfallVal);
                        fullscreenAd.setCpm(cpm);
                        fullscreenAd.setListener(fullscreenInternalListener);

                        fullscreenAds.add(fullscreenAd);
                    }
                }
            } else {
                // no configuration: a single default ad
                fullscreenAds.clear();
                FullscreenAdBase fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
                fullscreenAd.setListener(fullscreenInternalListener);

                fullscreenAds.add(fullscreenAd);
            }
        } catch (Exception e) {

            fullscreenAds.clear();
            FullscreenAdBase fullscreenAd = new DefaultFullscreenAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            fullscreenAd.setListener(fullscreenInternalListener);

            fullscreenAds.add(fullscreenAd);
        }

        // Starting waits on the same SDK check as the JSON path, so an update made before
        // initialization leaves the units unstarted.
        if(isSdkInitialized()) {
            if (fullscreenAds != null && fullscreenAds.size() > 0) {
                for (int i = 0; i < fullscreenAds.size(); i++) {
                    FullscreenAdBase loopAd = fullscreenAds.get(i);
                    loopAd.start();
                }
            }
        }
    }

    /**
     * Sorts the ready fullscreen units by price, descending, and with exactly two ready units
     * reports the auction result to the bidding one. It does nothing when bidding is disabled.
     */
    private void sortByPriceAndNotify(final List<FullscreenAdBase> readyAds) {
        if(!AdGate.isBiddingEnabled()) {
            return;
        }

        try {
            if(readyAds != null && readyAds.size() > 0) {
                // highest price first
                Collections.sort(readyAds, new Comparator<FullscreenAdBase>() {
                    @Override
                    public int compare(FullscreenAdBase e1, FullscreenAdBase e2) {
                        int i = 0;

                        // For e1 at 2.0 and e2 at 3.0, diff is 1.0 and the result is 1, so e2
                        // sorts first. Equal prices return 0, and Collections.sort is stable, so
                        // tied units keep their list order.
                        double diff = e2.getPrice() - e1.getPrice();

                        if (diff < 0.0) {
                            i = -1;
                        } else if (diff > 0.0) {
                            i = 1;
                        }

                        return i;
                    }
                });

                // tell the bidding ad whether it won or lost against the other one
                if(readyAds.size() == 2) {
                    // If the bidding unit is first, it gets notifyWin with the runner-up's price
                    // and source. If a DefaultFullscreenAd is first, the second unit is taken as
                    // the bidding unit and gets notifyLoss with the winner's price and source. An
                    // ExtraFullscreenAd in first place matches neither branch. If the second unit
                    // is not of the cast class, the ClassCastException is caught below and the
                    // list stays sorted.
                    FullscreenAdBase ad1 = readyAds.get(0);
                    if(ad1 instanceof BiddingFullscreenAd) {
                        BiddingFullscreenAd ad1Bid = (BiddingFullscreenAd) ad1;
                        DefaultFullscreenAd ad2Bid = (DefaultFullscreenAd) readyAds.get(1);

                        ad1Bid.notifyWin(ad2Bid.getPrice(), ad2Bid.getSource());
                    } else if(ad1 instanceof DefaultFullscreenAd) {
                        DefaultFullscreenAd ad1Bid = (DefaultFullscreenAd) ad1;

                        BiddingFullscreenAd ad2 = (BiddingFullscreenAd) readyAds.get(1);
                        ad2.notifyLoss(ad1Bid.getPrice(), ad1Bid.getSource(), 102);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller goes on to choose and show a unit
            // either way.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the banner list from a JSON array in array order. FallbackBannerAd entries also
     * take a refresh rate, and the first bidding entry reuses the current DefaultBannerAd. Banners
     * are started only when banners are enabled and the SDK is initialized.
     */
    public void updateBannerAds(JSONArray bannersJson) {
        StringDecoder.decode(new byte[]{}, "");

        try {
            if(bannersJson != null && bannersJson.length() > 0) {

                // For banners, the unit carried across the rebuild is a DefaultBannerAd, the class
                // added by addMissingAds and shown by refreshBanner.
                DefaultBannerAd biddingAd = getDefaultBannerAd();
                bannerAds.clear();
                for (int i = 0; i < bannersJson.length(); i++) {
                    JSONObject jsonItem = bannersJson.optJSONObject(i);
                    int cpm = -1;
                    int waterfallVal = -1;
                    // 0 is the refresh rate kept when the key is absent or the entry fails before
                    // reaching it.
                    int refreshRate = 0;

                    String adUnit = StringDecoder.decode(new byte[]{}, "");

                    try {
                        adUnit = (String) jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object waterfallValue = jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (waterfallValue != null) {
                            try {
                                waterfallVal = (int) Double.parseDouble(waterfallValue.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        Object cpmVal = jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (cpmVal != null) {
                            try {
                                cpm = (int) Double.parseDouble(cpmVal.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        Object refreshVal = jsonItem.opt(StringDecoder.decode(new byte[]{0, 22, 66, 95, 12, 23, 8, 8, 109, 86, 13, 0, 3, 10, 87}, ""));
                        if (refreshVal != null) {
                            try {
                                // Integer.parseInt is stricter than the double parsing used for
                                // cpm and waterfall value: "30" gives 30, but "30.0" throws and
                                // the rate falls back to 0.
                                refreshRate = Integer.parseInt(refreshVal.toString());
                            } catch (Exception e) {
                                refreshRate = 0;
                            }
                        }

                        String strBanner = StringDecoder.decode(new byte[]{}, "") + adUnit + StringDecoder.decode(new byte[]{}, "") + waterfallVal + StringDecoder.decode(new byte[]{}, "") + cpm;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the FallbackBannerAd branch receives the refresh rate. There is no
                    // default branch, so entries matching neither key are skipped, and an array
                    // made only of such entries leaves the banner list empty.
                    if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        FallbackBannerAd bannerAd = new FallbackBannerAd(AdUtils.getApplication(), adUnit);

                        bannerAd.setWaterfallValue(waterfallVal);
                        bannerAd.setCpm(cpm);
                        bannerAd.setRefreshRate(refreshRate);

                        bannerAd.setListener(bannerInternalListener);

                        bannerAds.add(bannerAd);
                    } else if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))
                        && AdGate.isBiddingEnabled()) {

                        // The bidding branch runs only when bidding is enabled. The first match
                        // reuses the kept DefaultBannerAd and clears the local so later matches
                        // build new instances.
                        DefaultBannerAd bannerAd = biddingAd;
                        biddingAd = null;
                        if(bannerAd == null) {
                            bannerAd = new DefaultBannerAd(AdUtils.getApplication(), adUnit);
                        }

                        // Reset runs before the new values and the listener are applied, on both
                        // reused and new banners.
                        bannerAd.reset();

                        bannerAd.setWaterfallValue(waterfallVal);
                        bannerAd.setCpm(cpm);
                        bannerAd.setListener(bannerInternalListener);

                        bannerAds.add(bannerAd);
                    }
                }
            } else {
                // no configuration: a single default banner
                bannerAds.clear();
                // A null or empty array leaves one FallbackBannerAd with its refresh rate not set
                // by this method.
                FallbackBannerAd bannerAd = new FallbackBannerAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
                bannerAd.setListener(bannerInternalListener);

                bannerAds.add(bannerAd);
            }
        } catch (Exception e) {

            // An exception outside the per-entry handling drops all banners built so far and
            // leaves a single FallbackBannerAd.
            bannerAds.clear();
            FallbackBannerAd bannerAd = new FallbackBannerAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
            bannerAd.setListener(bannerInternalListener);

            bannerAds.add(bannerAd);
        }

        // Unlike the fullscreen and native updates, starting also needs banners to be enabled, so
        // with banners off the list is filled but never started here.
        if(AdGate.isBannerEnabled() && isSdkInitialized()) {
            if (bannerAds != null && bannerAds.size() > 0) {
                for (int i = 0; i < bannerAds.size(); i++) {
                    BannerAdBase loopAd = bannerAds.get(i);
                    loopAd.start();
                }
            }
        }
    }

    /**
     * Rebuilds the native list from a JSON array with the same parsing and defaults as the
     * fullscreen update. Bidding entries reuse the current BiddingNativeAd once, and every other
     * entry becomes a DefaultNativeAd.
     */
    public void updateNativeAds(JSONArray nativeJson) {
        StringDecoder.decode(new byte[]{}, "");

        try {
            if(nativeJson != null && nativeJson.length() > 0) {
                // Taken before the clear, so the first bidding entry can reuse this instance.
                BiddingNativeAd biddingAd = getNativeAd();
                nativeAds.clear();
                for (int i = 0; i < nativeJson.length(); i++) {
                    JSONObject jsonItem = nativeJson.optJSONObject(i);
                    int cpm = -1;
                    int waterfallVal = -1;
                    String adUnit = StringDecoder.decode(new byte[]{}, "");

                    try {
                        // A non-String unit value throws into the catch below, so the entry keeps
                        // its initial unit key and -1 values.
                        adUnit = (String) jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object waterfallValue = jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (waterfallValue != null) {
                            try {
                                waterfallVal = (int) Double.parseDouble(waterfallValue.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        Object cpmVal = jsonItem.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (cpmVal != null) {
                            try {
                                cpm = (int) Double.parseDouble(cpmVal.toString());
                            } catch (Exception e) {
                                // keeps the default value
                            }
                        }

                        String strNative = StringDecoder.decode(new byte[]{}, "") + adUnit + StringDecoder.decode(new byte[]{}, "") + waterfallVal + StringDecoder.decode(new byte[]{}, "") + cpm;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The first and last branches build the same DefaultNativeAd, so only the
                    // bidding key leads to a different class.
                    if (TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        DefaultNativeAd nativeAd = new DefaultNativeAd(AdUtils.getApplication(), adUnit);
                        nativeAd.setWaterfallValue(waterfallVal);
                        nativeAd.setCpm(cpm);

                        nativeAd.setListener(nativeInternalListener);
                        nativeAds.add(nativeAd);
                    } else if(TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
                        // A bidding entry is dropped when bidding is disabled, which can shorten
                        // the list.
                        if(AdGate.isBiddingEnabled()) {
                            BiddingNativeAd biddingNativeAd = biddingAd;
                            biddingAd = null;
                            if(biddingNativeAd == null) {
                                biddingNativeAd = new BiddingNativeAd(AdUtils.getApplication(), adUnit);
                            }

                            // Reset runs before the new waterfall value and cpm are applied,
                            // whether the unit was reused or just built.
                            biddingNativeAd.reset();

                            biddingNativeAd.setWaterfallValue(waterfallVal);
                            biddingNativeAd.setCpm(cpm);
                            biddingNativeAd.setListener(nativeInternalListener);

                            nativeAds.add(biddingNativeAd);
                        }
                    } else {
                        DefaultNativeAd nativeAd = new DefaultNativeAd(AdUtils.getApplication(), adUnit);

                        nativeAd.setWaterfallValue(waterfallVal);
                        nativeAd.setCpm(cpm);

                        nativeAd.setListener(nativeInternalListener);
                        nativeAds.add(nativeAd);
                    }
                }
            } else {
                // no configuration: a single default ad
                nativeAds.clear();
                // A null or empty array gives one default native unit with no waterfall value or
                // cpm set.
                DefaultNativeAd nativeAd = new DefaultNativeAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));

                nativeAd.setListener(nativeInternalListener);
                nativeAds.add(nativeAd);
            }
        } catch (Exception e) {

            // An exception outside the per-entry handling replaces everything built so far with a
            // single default unit.
            nativeAds.clear();
            DefaultNativeAd nativeAd = new DefaultNativeAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));

            nativeAd.setListener(nativeInternalListener);
            nativeAds.add(nativeAd);
        }

        // Started only once the SDK reports it is initialized, as for fullscreen units.
        if(isSdkInitialized()) {
            if (nativeAds != null && nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    NativeAdBase loopAd = nativeAds.get(i);
                    loopAd.start();
                }
            }
        }
    }

    /**
     * Waterfall path for native units. It shows the first unit in list order that reports
     * isReady(false); if none does, it falls back to any loaded unit and then to
     * RewardedAdManager. It may then reload every unit and enables failure-driven reloads only
     * when it does so.
     */
    private void showNativeWaterfall(Activity activity, String placement) {
        if(nativeAds != null && nativeAds.size() > 0) {
            int nativeCount = nativeAds.size();
            boolean hasLoadedAd = false;
            boolean shouldRefreshNative = false;

            // With one unit, a reload always follows, whether or not the unit was shown.
            if(nativeCount == 1) {
                NativeAdBase loopAd = nativeAds.get(0);
                if(loopAd.isReady(false)) {
                    loopAd.show(activity, placement);

                    hasLoadedAd = true;
                } else {
                    hasLoadedAd = false;
                }
                shouldRefreshNative = true;
            } else {
                for (int i = 0; i < nativeCount; i++) {
                    NativeAdBase loopAd = nativeAds.get(i);
                    if(loopAd.isReady(false)) {
                        hasLoadedAd = true;

                        // A shown unit asks for a reload only when it is the last in the list and
                        // needsReload(false) is true. A shown earlier unit leaves the flag as the
                        // units before it set it.
                        if(loopAd.needsReload(false) && i == nativeCount - 1) {
                            shouldRefreshNative = true;
                        }

                        loopAd.show(activity, placement);
                        break;
                    } else {
                        hasLoadedAd = false;
                        // A unit that is not ready sets the flag if it is not loading, and always
                        // when it is the last. With three units (first loading, second idle, third
                        // ready), the second sets the flag, the third is shown, and every unit
                        // reloads.
                        if(!loopAd.isLoading(false) || i == nativeCount - 1) {
                            shouldRefreshNative = true;
                        }
                    }
                }
            }

            // hasLoadedAd is true only if the loop broke on a shown unit, so this runs exactly
            // when nothing was shown.
            if(!hasLoadedAd) {
                showNativeOrDefault(activity, placement);
            }

            // Reset on every call, so failure-driven reloads stay enabled only after a show that
            // itself triggered a reload.
            nativeAutoRefresh = false;
            if(shouldRefreshNative) {
                nativeAutoRefresh = true;

                // load is called on every unit, including the one just shown and any still
                // loading.
                for(int i = 0; i < nativeAds.size(); i++) {
                    NativeAdBase loopAd = nativeAds.get(i);
                    loopAd.load();
                }
            }
        } else {
            RewardedAdManager.getInstance().show(activity, placement);
        }
    }

    /**
     * Fullscreen counterpart of showNativeWaterfall, with the same readiness walk, reload flag
     * rules and auto-refresh handling. The fallback goes to showFullscreenFallback, and an empty
     * list to RewardedRevenueAdController.
     */
    private void showFullscreenWaterfall(Activity activity, String placement) {
        if(fullscreenAds != null && fullscreenAds.size() > 0) {
            int fullscreenCount = fullscreenAds.size();
            boolean hasLoadedAd = false, shouldRefreshFullscreen = false;

            if(fullscreenCount == 1) {
                FullscreenAdBase loopAd = fullscreenAds.get(0);
                if(loopAd.isReady(false)) {
                    loopAd.show(activity, placement);

                    hasLoadedAd = true;
                } else {
                    hasLoadedAd = false;
                }
                shouldRefreshFullscreen = true;
            } else {
                for (int i = 0; i < fullscreenCount; i++) {
                    FullscreenAdBase loopAd = fullscreenAds.get(i);
                    if(loopAd.isReady(false)) {
                        hasLoadedAd = true;

                        // As in the native waterfall, only the last unit in the list can request a
                        // reload after being shown.
                        if(loopAd.needsReload(false) && i == fullscreenCount - 1) {
                            shouldRefreshFullscreen = true;
                        }

                        loopAd.show(activity, placement);
                        break;
                    } else {
                        hasLoadedAd = false;
                        // A not-ready unit that is idle, or that is the last unit, triggers a
                        // reload of the whole list after the show attempt.
                        if(!loopAd.isLoading(false) || i == fullscreenCount - 1) {
                            shouldRefreshFullscreen = true;
                        }
                    }
                }
            }

            if(!hasLoadedAd) {
                showFullscreenFallback(activity, placement);
            }

            // Cleared and set again on each call; the internal fullscreen listener reads it when a
            // unit later fails.
            fullscreenAutoRefresh = false;
            if(shouldRefreshFullscreen) {
                fullscreenAutoRefresh = true;

                for(int i = 0; i < fullscreenAds.size(); i++) {
                    FullscreenAdBase loopAd = fullscreenAds.get(i);
                    loopAd.load();
                }
            }
        } else {
            RewardedRevenueAdController.getInstance().show(activity, placement);
        }
    }

    /**
     * The second argument carries the placement from the show call. It shows the first unit whose
     * isLoaded is true, which is a separate check from the isReady(false) used by the waterfall,
     * and otherwise hands the placement to RewardedRevenueAdController.
     */
    private void showFullscreenFallback(Activity activity, String adUnit) {
        boolean isRewardedShown = false;

        if(fullscreenAds != null && fullscreenAds.size()> 0) {
            for(int i = 0; i < fullscreenAds.size(); i++) {
                FullscreenAdBase loopAd = fullscreenAds.get(i);
                if(loopAd.isLoaded()) {
                    loopAd.show(activity, adUnit);
                    isRewardedShown = true;

                    break;
                }
            }
        }

        if(!isRewardedShown) {
            RewardedRevenueAdController.getInstance().show(activity, adUnit);
        }
    }

    /**
     * Native fallback: it shows the first unit reporting isLoaded, or passes the placement to
     * RewardedAdManager when none does or the list is empty.
     */
    private void showNativeOrDefault(Activity activity, String placement) {
        boolean isNativeShown = false;

        if(nativeAds != null && nativeAds.size()> 0) {
            for(int i = 0; i < nativeAds.size(); i++) {
                NativeAdBase loopAd = nativeAds.get(i);
                if(loopAd.isLoaded()) {
                    loopAd.show(activity, placement);
                    isNativeShown = true;

                    break;
                }
            }
        }

        if(!isNativeShown) {
            RewardedAdManager.getInstance().show(activity, placement);
        }
    }

    /**
     * Waterfall path for banners, with the same readiness walk and reload rules as the native
     * waterfall. When no banner is shown, or the list is empty, it asks AppOpenRevenueManager to
     * show if ready.
     */
    private void showBannerWaterfall() {
        if(bannerAds != null && bannerAds.size()> 0) {
            int bannerCount = bannerAds.size();
            boolean hasShownBanner = false, shouldRefresh = false;

            if(bannerCount == 1) {
                BannerAdBase loopAd = bannerAds.get(0);
                if(loopAd.isReady(false)) {
                    loopAd.show();
                    hasShownBanner = true;
                } else {
                    hasShownBanner = false;
                }
                shouldRefresh = true;
            } else {
                for (int i = 0; i < bannerCount; i++) {
                    BannerAdBase loopAd = bannerAds.get(i);
                    if(loopAd.isReady(false)) {
                        hasShownBanner = true;

                        // Only the last banner, when shown and reporting needsReload(false), can
                        // set the reload flag from the ready branch.
                        if(loopAd.needsReload(false) && i == bannerCount - 1) {
                            shouldRefresh = true;
                        }

                        loopAd.show();
                        break;
                    } else {
                        hasShownBanner = false;
                        // An idle banner, or the last banner when not ready, causes every banner
                        // to reload afterwards.
                        if(!loopAd.isLoading(false) || i == bannerCount - 1) {
                            shouldRefresh = true;
                        }
                    }
                }
            }

            if(!hasShownBanner) {
                AppOpenRevenueManager.getInstance().showIfReady();
            }

            // Rewritten on each call; the internal banner listener reads it on later failures and
            // clicks.
            bannerAutoRefresh = false;
            if(shouldRefresh) {
                bannerAutoRefresh = true;

                for(int i = 0; i < bannerAds.size(); i++) {
                    BannerAdBase loopAd = bannerAds.get(i);
                    loopAd.load();
                }
            }
        } else {
            AppOpenRevenueManager.getInstance().showIfReady();
        }
    }

    /**
     * Best-price banner path. A single banner is shown only if isReady(true). With several, the
     * highest-priced ready banner is shown, the earliest winning ties. No reload runs, and only an
     * empty list falls back to AppOpenRevenueManager.
     */
    private void showBannerBest() {
        if(bannerAds != null && bannerAds.size()> 0) {
            int bannerCount = bannerAds.size();
            if(bannerCount == 1) {
                BannerAdBase loopAd = bannerAds.get(0);
                if(loopAd.isReady(true)) {
                    loopAd.show();
                }
            } else {
                BannerAdBase maxCpmAd;
                List<BannerAdBase> validAds = new ArrayList<BannerAdBase>();
                for (int i = 0; i < bannerCount; i++) {
                    BannerAdBase loopAd = bannerAds.get(i);
                    if(loopAd.isReady(true)) {
                        validAds.add(loopAd);
                    }
                }

                if(FeatureGate.isEnabled(AppContextHolder.getAppContext())) {
                    for(BannerAdBase ad : validAds) {
                        String adInfo = StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getPrice();
                    }
                }

                // With no ready banners, neither branch runs and nothing is shown, with no
                // app-open fallback.
                int bestAdsCount = validAds.size();
                if(bestAdsCount > 1) {
                    maxCpmAd = validAds.get(0);
                    for (int i = 1; i < bestAdsCount; i++) {
                        BannerAdBase loopAd = validAds.get(i);
                        if(maxCpmAd.getPrice() < loopAd.getPrice()) {
                            maxCpmAd = loopAd;
                        }
                    }

                    maxCpmAd.show();
                } else if(bestAdsCount == 1) {
                    maxCpmAd = validAds.get(0);
                    maxCpmAd.show();
                }
            }
        } else {
            AppOpenRevenueManager.getInstance().showIfReady();
        }
    }

    /**
     * Read directly by the internal banner listener on each event; null stops forwarding, while
     * reloads after failures and clicks continue.
     */
    public void setBannerListener(BannerAdListener adListener) {
        this.bannerListener = adListener;
    }
}
