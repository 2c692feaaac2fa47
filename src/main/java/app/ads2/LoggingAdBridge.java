package app.ads2;

import android.util.Log;

import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.PendingItem;
import com.britelix.inmobi.sdk.ads.Entitlement;

import java.util.List;

public class LoggingAdBridge implements AdBridge {

    private static String logTag = StringDecoder.StringDecoder.decode(
            new byte[] {},
            ""
    );

    @Override
    public boolean setRewardedUnitId(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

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

    @Override
    public void recordClick(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }

    @Override
    public void recordImpression(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }

    @Override
    public boolean setBannerUnitId(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean setInterstitialUnitId(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public void recordClose(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }

    @Override
    public void flushEvents() {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    @Override
    public boolean recordError(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean recordLoad(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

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
    public void recordStart(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    @Override
    public boolean setAppOpenUnitId(String id) {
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
    public void recordPause(String id) {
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
    public void recordResume(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
    }

    @Override
    public boolean setNativeUnitId(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public boolean recordExpire(String id) {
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

    @Override
    public boolean recordReward(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                )
        );
        return false;
    }

    @Override
    public void recordDismiss(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }

    @Override
    public void recordFail(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }

    @Override
    public boolean recordShow(String id) {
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
    public void recordRequest(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }

    @Override
    public boolean setSplashUnitId(String id) {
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
    public boolean recordSkip(String id) {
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

    @Override
    public boolean requestAd(String id) {
        return false;
    }

    @Override
    public boolean setSessionId(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
        return false;
    }

    @Override
    public void recordCancel(String id) {
        Log.e(logTag,
                StringDecoder.StringDecoder.decode(
                        new byte[] {},
                        ""
                ) + id
        );
    }
}
