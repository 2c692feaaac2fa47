/*
 * Produces bidding signals through Google Mobile Ads QueryInfo.generate. requestSignal picks a
 * fixed identifier by format and delegates to generateSignal. generateSignal builds an AdRequest
 * from the injected factory and wraps both listeners in a SignalCallbackAdapter inside a
 * ScarSignalCallback.
 */
package ads.scar;

import android.content.Context;

import signals.BaseSignalProvider;
import signals.SignalCallbackAdapter;
import signals.SignalFailureListener;
import signals.SignalSource;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adrequest.AdRequestFactory;
import common.SignalListener;

public class ScarSignalProvider extends BaseSignalProvider implements SignalSource {

    private AdRequestFactory requestFactory;

    public ScarSignalProvider(AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void requestSignal(Context context, boolean isInterstitial, SignalListener listener, SignalFailureListener failureListener) {
        // The chosen identifier becomes the adUnitId echoed back to the listener on success.
        generateSignal(context, isInterstitial ? "gmaScarBiddingInterstitialSignal" : "gmaScarBiddingRewardedSignal", isInterstitial, listener, failureListener);
    }

    @Override
    public void generateSignal(Context context, String adUnitId, boolean isInterstitial, SignalListener listener, SignalFailureListener failureListener) {
        AdRequest request = requestFactory.createRequest();
        // isInterstitial selects the INTERSTITIAL format, otherwise REWARDED.
        QueryInfo.generate(context, isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, request, new ScarSignalCallback(adUnitId, new SignalCallbackAdapter<>(listener, failureListener)));
    }
}
