/*
 * Implements AdBridge as a sink that does no ad work: each call writes one error-level line to Log
 * under logTag. Every boolean method returns false, so callers see each setter and recorder as
 * refused. The message text comes from StringDecoder. Some methods append their argument to it,
 * the rest drop it, and requestAd alone writes nothing.
 */
package app.ads2;

import android.util.Log;

import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.PendingItem;
import com.britelix.inmobi.sdk.ads.Entitlement;

import java.util.List;

public class LoggingAdBridge implements AdBridge {

    /**
     * Decoded once when the class loads and shared by every call; being static, it gives all
     * instances the same tag.
     */
    private static String logTag = StringDecoder.StringDecoder.decode(
            new byte[] {},
            ""
    );

    /**
     * The unit id is neither logged nor stored, so the line is the same for any input.
     */
    @Override
    public boolean setRewardedUnitId(String unitId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * The URL is neither logged nor kept, so nothing records which callback was asked for.
     */
    @Override
    public boolean setCallbackUrl(String url) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * Appends the placement directly to the message with no separator added here.
     */
    @Override
    public void recordClick(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }

    /**
     * Same shape as recordClick; a null placement prints as the text null through string
     * concatenation.
     */
    @Override
    public void recordImpression(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }

    /**
     * Returns false without storing the id, so no banner unit is ever set here.
     */
    @Override
    public boolean setBannerUnitId(String unitId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * Same pattern as the other unit-id setters: fixed message, id ignored, false returned.
     */
    @Override
    public boolean setInterstitialUnitId(String unitId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * Appends the placement; as a void method it gives the caller no result at all.
     */
    @Override
    public void recordClose(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }

    /**
     * Nothing is queued in this class, so the line is only a trace of the call.
     */
    @Override
    public void flushEvents() {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    /**
     * The error text is dropped from the log; only the fixed message appears.
     */
    @Override
    public boolean recordError(String error) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean recordLoad(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * Appends the flag, so the line ends in true or false, yet the flag is not stored and the
     * result is still false.
     */
    @Override
    public boolean setEnabled(boolean enabled) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + enabled
        );
        return false;
    }

    @Override
    public void recordStart(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    @Override
    public boolean setAppOpenUnitId(String unitId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean setPolicyUrl(String url) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * The list is not read, so a null, empty or full list all give the same result.
     */
    @Override
    public boolean setNativeAds(List<PendingItem> ads) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public void recordPause(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    @Override
    public boolean setBannerAds(List<ProductInfo> ads) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public void recordResume(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    @Override
    public boolean setNativeUnitId(String unitId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean recordExpire(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean setRewardedAds(List<Entitlement> ads) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * No reward is granted or forwarded; the false return and the log line are the only outcomes.
     */
    @Override
    public boolean recordReward(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    /**
     * Appends the placement, like the other void record methods that take one.
     */
    @Override
    public void recordDismiss(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }

    @Override
    public void recordFail(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }

    /**
     * The placement is dropped from the line, unlike recordClick and recordDismiss.
     */
    @Override
    public boolean recordShow(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean setCacheKey(String key) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public void recordRequest(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }

    @Override
    public boolean setSplashUnitId(String unitId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean setInterstitialAds(List<ProductInfo> ads) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean recordSkip(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public void recordEvent(String name) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    /**
     * The only method that writes no log line; it returns false at once.
     */
    @Override
    public boolean requestAd(String placement) {
        return false;
    }

    /**
     * Appends the session id, so the full id shows up in the error log.
     */
    @Override
    public boolean setSessionId(String sessionId) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + sessionId
        );
        return false;
    }

    /**
     * Appends the placement to the fixed message and returns nothing.
     */
    @Override
    public void recordCancel(String placement) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + placement
        );
    }
}
