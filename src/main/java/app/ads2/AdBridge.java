/*
 * Declares the contract that AdSettingsManager and BaseAdBridge implement. It has setters for ad
 * unit ids, URLs, a cache key, a session id, an enabled flag and lists of ad entries, plus record
 * methods that report placement lifecycle events. A boolean result tells the caller whether the
 * implementation handled the call. AdSettingsManager keeps a setter's value for later replay only
 * when that result is false.
 */
package app.ads2;

import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.PendingItem;

import java.util.List;

public interface AdBridge {

    boolean setRewardedUnitId(String rewardedUnitId);
    boolean setCallbackUrl(String callbackUrl);
    void recordClick(String placement);
    void recordImpression(String placement);
    boolean setBannerUnitId(String unitId);
    boolean setInterstitialUnitId(String unitId);
    void recordClose(String placement);
    /**
     * The result only reports handling; unlike the setters, AdSettingsManager keeps nothing for
     * replay when it is false.
     */
    boolean requestAd(String placement);
    void flushEvents();
    boolean recordError(String error);
    boolean recordLoad(String placement);
    boolean setEnabled(boolean enabled);
    void recordStart(String placement);
    boolean setAppOpenUnitId(String unitId);
    boolean setPolicyUrl(String url);
    boolean setNativeAds(List<PendingItem> ads);
    void recordPause(String placement);
    boolean setBannerAds(List<ProductInfo> ads);
    void recordResume(String placement);
    boolean setNativeUnitId(String unitId);
    boolean recordExpire(String placement);
    boolean setRewardedAds(List<com.britelix.inmobi.sdk.ads.Entitlement> ads);
    boolean recordReward(String placement);
    void recordDismiss(String placement);
    void recordFail(String placement);
    boolean recordShow(String placement);
    boolean setCacheKey(String key);
    void recordRequest(String placement);
    boolean setSplashUnitId(String unitId);
    boolean setInterstitialAds(List<ProductInfo> ads);
    boolean recordSkip(String placement);
    void recordEvent(String event);
    boolean setSessionId(String sessionId);
    void recordCancel(String placement);
}
