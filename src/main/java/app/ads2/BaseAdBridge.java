/*
 * Turns every AdBridge call into a single dispatch(methodKey, argument) call, so a subclass only
 * implements that one string channel. Each method sends a key from StringDecoder and converts its
 * input to a string. Placements, ids, URLs and keys go unchanged, the enabled flag and events go
 * through string concatenation, and ad lists go through JsonHelper.toJson. Boolean methods return
 * what dispatch returns; void methods discard it.
 */
package app.ads2;

import StringDecoder.StringDecoder;

import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.PendingItem;

import java.util.List;

/**
 * Subclasses supply dispatch only. A true result is what AdSettingsManager takes as handled, so
 * returning false from a setter makes it store the value.
 */
public abstract class BaseAdBridge implements AdBridge {

    @Override
    public boolean requestAd(String placement) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean setRewardedUnitId(String unitId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), unitId);
    }

    @Override
    public boolean setCallbackUrl(String url) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), url);
    }

    @Override
    public void recordClick(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void recordImpression(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean setBannerUnitId(String unitId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), unitId);
    }

    @Override
    public boolean setInterstitialUnitId(String unitId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), unitId);
    }

    @Override
    public void recordClose(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void flushEvents() {
        // Both the key and the argument come from StringDecoder; no caller input is sent.
        dispatch(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean recordError(String error) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), error);
    }

    @Override
    public boolean recordLoad(String placement) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        // Concatenation sends the text "true" or "false".
        return dispatch(StringDecoder.decode(new byte[]{}, ""), "" + enabled);
    }

    @Override
    public void recordStart(String placement) {
        // The placement is not sent; the argument is an empty string, as in recordPause and
        // recordResume.
        dispatch(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean setAppOpenUnitId(String unitId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), unitId);
    }

    @Override
    public boolean setPolicyUrl(String url) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), url);
    }

    @Override
    public boolean setNativeAds(List<PendingItem> ads) {
        // The list is sent as one JSON string built by JsonHelper; the banner, interstitial and
        // rewarded lists use the same conversion.
        return dispatch(StringDecoder.decode(new byte[]{}, ""), com.britelix.inmobi.sdk.ads.JsonHelper.getInstance().toJson(ads));
    }

    @Override
    public void recordPause(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean setBannerAds(List<ProductInfo> ads) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), com.britelix.inmobi.sdk.ads.JsonHelper.getInstance().toJson(ads));
    }

    @Override
    public void recordResume(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean setNativeUnitId(String unitId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), unitId);
    }

    @Override
    public boolean recordExpire(String placement) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean setRewardedAds(List<com.britelix.inmobi.sdk.ads.Entitlement> ads) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), com.britelix.inmobi.sdk.ads.JsonHelper.getInstance().toJson(ads));
    }

    @Override
    public boolean recordReward(String placement) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void recordDismiss(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void recordFail(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean recordShow(String placement) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean setCacheKey(String key) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), key);
    }

    @Override
    public void recordRequest(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean setSplashUnitId(String unitId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), unitId);
    }

    @Override
    public boolean setInterstitialAds(List<ProductInfo> ads) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), com.britelix.inmobi.sdk.ads.JsonHelper.getInstance().toJson(ads));
    }

    @Override
    public boolean recordSkip(String placement) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void recordEvent(String event) {
        // Concatenating with "" turns a null event into the text "null", whereas the other methods
        // pass a null argument straight to dispatch.
        dispatch(StringDecoder.decode(new byte[]{}, ""), "" + event);
    }

    @Override
    public boolean setSessionId(String sessionId) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), sessionId);
    }

    @Override
    public void recordCancel(String placement) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * Receives a key naming the call and its argument in string form. The boolean goes back to
     * callers of the boolean methods and is dropped by the void ones.
     */
    protected abstract boolean dispatch(String methodKey, String argument);
}
