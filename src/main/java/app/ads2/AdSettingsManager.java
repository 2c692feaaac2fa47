/*
 * Keeps ad configuration for a replaceable AdBridge delegate, which starts as a LoggingAdBridge.
 * Each setter forwards first and, when the delegate returns false, stores the value in a Settings
 * holder. Record calls, requestAd and flushEvents forward without storing. restoreSettings
 * refreshes the enabled flag and session id from SdkFacade, then pushes every stored value back
 * through the same setters. Calling setDelegate before restoreSettings lets that replay reach the
 * new delegate instead of the one that declined the values.
 */
package app.ads2;

import android.text.TextUtils;

import StringDecoder.StringDecoder;
import app.track.SdkFacade;
import app.track2.Tracker;

import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.PendingItem;

import java.util.List;

public class AdSettingsManager implements AdBridge {
    /**
     * Holds values the delegate declined; a null field means nothing is pending for that setting.
     * enabled and sessionId are written on every call whatever the delegate returns, and
     * restoreSettings does not replay them from here.
     */
    public static class Settings {
        boolean enabled;
        String sessionId;
        String policyUrl = null;
        String callbackUrl = null;
        List<ProductInfo> bannerAds = null;
        List<PendingItem> nativeAds = null;
        List<ProductInfo> interstitialAds = null;
        List<com.britelix.inmobi.sdk.ads.Entitlement> rewardedAds = null;
        String bannerUnitId = null;
        String interstitialUnitId = null;
        String rewardedUnitId = null;
        String nativeUnitId = null;
        String appOpenUnitId = null;
        String splashUnitId = null;
        String cacheKey = null;
    }


    private final String logTag = StringDecoder.decode(new byte[]{}, "");
    private final Settings settings;
    /**
     * Read afresh by every forwarding method, so a swap through setDelegate takes effect on the
     * next call. It must be non-null, or each forwarding call throws NullPointerException.
     */
    private AdBridge delegate;
    /**
     * Built when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static AdSettingsManager instance = new AdSettingsManager();

    private AdSettingsManager() {
        settings = new Settings();
        delegate = new LoggingAdBridge();
    }

    public static AdSettingsManager getInstance() {
        return instance;
    }

    @Override
    public boolean setRewardedUnitId(String unitId) {
        // A handled call stores nothing, so any value kept from an earlier declined call stays in
        // settings, and restoreSettings replays that earlier value. The same holds for every
        // setter that stores only on false.
        boolean handled = delegate.setRewardedUnitId(unitId);
        if (!handled) {
            settings.rewardedUnitId = unitId;
            return false;
        }
        return true;
    }

    @Override
    public boolean setCallbackUrl(String url) {
        boolean handled = delegate.setCallbackUrl(url);
        if (!handled) {
            settings.callbackUrl = url;
            return false;
        }
        return true;
    }

    @Override
    public void recordClick(String placement) {
        delegate.recordClick(placement);
    }

    @Override
    public void recordImpression(String placement) {
        delegate.recordImpression(placement);
    }

    @Override
    public boolean setBannerUnitId(String unitId) {
        boolean handled = delegate.setBannerUnitId(unitId);
        if (!handled) {
            settings.bannerUnitId = unitId;
            return false;
        }
        return true;
    }

    @Override
    public boolean setInterstitialUnitId(String unitId) {
        boolean handled = delegate.setInterstitialUnitId(unitId);
        if (!handled) {
            settings.interstitialUnitId = unitId;
            return false;
        }
        return true;
    }

    @Override
    public void recordClose(String placement) {
        delegate.recordClose(placement);
    }
    /**
     * Replaces the delegate for all later calls; stored settings are not pushed to it until
     * restoreSettings runs.
     */
    public void setDelegate(AdBridge delegate) {
        this.delegate = delegate;
    }


    /**
     * When ads are off it only records an event. Otherwise it releases SdkFacade, flushes events,
     * reports readiness to Tracker, and sets the enabled flag and session id. It then replays each
     * stored value in a fixed order: ad lists, policy URL, unit ids, callback URL, cache key.
     */
    public void restoreSettings() {
        // Reads the flag on the AdActivityManager singleton directly; in this branch nothing is
        // replayed and stored settings stay as they are.
        if (!AdActivityManager.getInstance().adsEnabled) {
            getInstance().recordEvent(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        SdkFacade.getInstance().release();
        // Runs after release and goes through whichever delegate is current.
        getInstance().flushEvents();

        boolean ready = SdkFacade.getInstance().isAdsReady();
        String func = StringDecoder.decode(new byte[]{}, "");
        // A single status byte picks the string sent to Tracker: 4 when SdkFacade reports ads
        // ready, 1 otherwise. The same readiness value becomes the enabled flag below.
        byte[] statusBytes = new byte[1];
        String status;
        if (ready) {
            statusBytes[0] = 4;
            status = StringDecoder.decode(statusBytes, "");
        } else {
            statusBytes[0] = 1;
            status = StringDecoder.decode(statusBytes, "");
        }
        Tracker.sendLogFile(func, status, true);

        // Comes before any replayed setter, so the delegate learns the enabled state first; it is
        // stored even when the delegate returns false.
        setEnabled(ready);
        // An empty or null consent token leaves the session id untouched. Otherwise the token goes
        // through setSessionId, which stores it before forwarding.
        if (!TextUtils.isEmpty(SdkFacade.getInstance().getConsentToken())) {
            setSessionId(SdkFacade.getInstance().getConsentToken());
        }

        // Replay goes through the public setter. A delegate that declines again makes the setter
        // store the same list again. An accepting delegate leaves the field set, so a later
        // restoreSettings offers the value once more.
        List<ProductInfo> bannerAds = settings.bannerAds;
        if (bannerAds != null) {
            setBannerAds(bannerAds);
        }
        if (settings.nativeAds != null) {
            StringDecoder.decode(new byte[]{}, "");
            setNativeAds(settings.nativeAds);
        }
        // Only the policy URL replay is guarded. An exception there is printed and the remaining
        // replays still run, while an exception from any other step stops the method.
        try {
            String policyUrl = settings.policyUrl;
            if (policyUrl != null) {
                setPolicyUrl(policyUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ProductInfo> interstitialAds = settings.interstitialAds;
        if (interstitialAds != null) {
            setInterstitialAds(interstitialAds);
        }

        List<com.britelix.inmobi.sdk.ads.Entitlement> rewardedAds = settings.rewardedAds;
        if (rewardedAds != null) {
            setRewardedAds(rewardedAds);
        }

        // Unit ids are replayed after all ad lists and before the callback URL and cache key.
        String bannerUnitId = settings.bannerUnitId;
        if (bannerUnitId != null) {
            setBannerUnitId(bannerUnitId);
        }
        String interstitialUnitId = settings.interstitialUnitId;
        if (interstitialUnitId != null) {
            setInterstitialUnitId(interstitialUnitId);
        }
        String rewardedUnitId = settings.rewardedUnitId;
        if (rewardedUnitId != null) {
            setRewardedUnitId(rewardedUnitId);
        }
        String nativeUnitId = settings.nativeUnitId;
        if (nativeUnitId != null) {
            setNativeUnitId(nativeUnitId);
        }
        String appOpenUnitId = settings.appOpenUnitId;
        if (appOpenUnitId != null) {
            setAppOpenUnitId(appOpenUnitId);
        }
        String splashUnitId = settings.splashUnitId;
        if (splashUnitId != null) {
            setSplashUnitId(splashUnitId);
        }
        String callbackUrl = settings.callbackUrl;
        if (callbackUrl != null) {
            setCallbackUrl(callbackUrl);
        }
        String cacheKey = settings.cacheKey;
        if (cacheKey != null) {
            setCacheKey(cacheKey);
        }
    }
    @Override
    public boolean requestAd(String placement) {
        // The if/else returns exactly the delegate's result; nothing is stored, unlike the
        // setters.
        boolean handled = delegate.requestAd(placement);
        if (!handled) {
            return false;
        }
        return true;
    }

    @Override
    public void flushEvents() {
        delegate.flushEvents();
    }

    @Override
    public boolean recordError(String error) {
        boolean handled = delegate.recordError(error);
        if (!handled) {
            return false;
        }
        return true;
    }

    @Override
    public boolean recordLoad(String placement) {
        boolean handled = delegate.recordLoad(placement);
        if (!handled) {
            return false;
        }
        return true;
    }

    /**
     * Stores before forwarding and keeps the value whatever the delegate returns, unlike the
     * setters that store only on false.
     */
    @Override
    public boolean setEnabled(boolean enabled) {
        settings.enabled = enabled;
        return delegate.setEnabled(enabled);
    }

    @Override
    public void recordStart(String placement) {
        delegate.recordStart(placement);
    }

    @Override
    public boolean setAppOpenUnitId(String unitId) {
        boolean handled = delegate.setAppOpenUnitId(unitId);
        if (!handled) {
            settings.appOpenUnitId = unitId;
            return false;
        }
        return true;
    }

    @Override
    public boolean setPolicyUrl(String url) {
        boolean handled = delegate.setPolicyUrl(url);
        if (!handled) {
            settings.policyUrl = url;
            return false;
        }
        return true;
    }

    @Override
    public boolean setNativeAds(List<PendingItem> ads) {
        boolean handled = delegate.setNativeAds(ads);
        if (!handled) {
            settings.nativeAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public void recordPause(String placement) {
        delegate.recordPause(placement);
    }

    @Override
    public boolean setBannerAds(List<ProductInfo> ads) {
        boolean handled = delegate.setBannerAds(ads);
        if (!handled) {
            settings.bannerAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public void recordResume(String placement) {
        delegate.recordResume(placement);
    }

    @Override
    public boolean setNativeUnitId(String unitId) {
        boolean handled = delegate.setNativeUnitId(unitId);
        if (!handled) {
            settings.nativeUnitId = unitId;
            return false;
        }
        return true;
    }

    @Override
    public boolean recordExpire(String placement) {
        boolean handled = delegate.recordExpire(placement);
        if (!handled) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setRewardedAds(List<com.britelix.inmobi.sdk.ads.Entitlement> ads) {
        boolean handled = delegate.setRewardedAds(ads);
        if (!handled) {
            settings.rewardedAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public boolean recordReward(String placement) {
        boolean handled = delegate.recordReward(placement);
        if (!handled) {
            return false;
        }
        return true;
    }

    @Override
    public void recordDismiss(String placement) {
        delegate.recordDismiss(placement);
    }

    @Override
    public void recordFail(String placement) {
        delegate.recordFail(placement);
    }

    @Override
    public boolean recordShow(String placement) {
        boolean handled = delegate.recordShow(placement);
        if (!handled) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setCacheKey(String key) {
        boolean handled = delegate.setCacheKey(key);
        if (!handled) {
            settings.cacheKey = key;
            return false;
        }
        return true;
    }

    @Override
    public void recordRequest(String placement) {
        delegate.recordRequest(placement);
    }

    @Override
    public boolean setSplashUnitId(String unitId) {
        boolean handled = delegate.setSplashUnitId(unitId);
        if (!handled) {
            settings.splashUnitId = unitId;
            return false;
        }
        return true;
    }

    @Override
    public boolean setInterstitialAds(List<ProductInfo> ads) {
        boolean handled = delegate.setInterstitialAds(ads);
        if (!handled) {
            settings.interstitialAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public boolean recordSkip(String placement) {
        boolean handled = delegate.recordSkip(placement);
        if (!handled) {
            return false;
        }
        return true;
    }

    /**
     * Pass-through only; restoreSettings uses it to report the case where ads are off.
     */
    @Override
    public void recordEvent(String event) {
        delegate.recordEvent(event);
    }

    @Override
    public boolean setSessionId(String sessionId) {
        // Same store-then-forward order as setEnabled; the delegate's answer is returned
        // unchanged.
        settings.sessionId = sessionId;
        return delegate.setSessionId(sessionId);
    }

    @Override
    public void recordCancel(String placement) {
        delegate.recordCancel(placement);
    }
}
