// Drives the Bigo Ads SDK stand-in: an interstitial of the bid response, for its placement and at its bid price.
package bidinterstitial;

import android.app.Activity;
import android.content.Context;

import ads.core.InterstitialAdBase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BidInterstitialAd extends InterstitialAdBase {
    private InterstitialAd ad;

    public BidInterstitialAd(Context context, String appKey, String bidId, String placementId, double price) {
        super(context, placementId, price);
        setLogTag(appKey);
    }

    @Override
    public void load() {
        setLoading(true);
        AdExecutor.getHandler().postDelayed(timeoutTask, timeoutMillis);
        new InterstitialAdLoader.Builder().withAdLoadListener(new AdLoadListener<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                AdExecutor.getHandler().removeCallbacks(timeoutTask);
                ad = loaded;
                setLoading(false);
                if (getListener() != null) getListener().onLoaded(BidInterstitialAd.this);
            }

            @Override
            public void onError(AdError error) {
                AdExecutor.getHandler().removeCallbacks(timeoutTask);
                setLoading(false);
                if (getListener() != null) getListener().onError(error.getCode(), error.getMessage());
            }
        }).build().loadAd(new InterstitialAdRequest.Builder().withSlotId(getAdId()).build());
    }

    @Override
    public boolean isReady() { return ad != null; }

    @Override
    public boolean isLoaded() { return ad != null; }

    @Override
    public void show(Activity activity, String placement) {
        if (ad == null) return;
        ad.setAdInteractionListener(new AdInteractionListener() {
            @Override public void onAdError(AdError error) { if (getEventListener() != null) getEventListener().onAdFailed(BidInterstitialAd.this); }
            @Override public void onAdImpression() { if (getEventListener() != null) getEventListener().onAdShown(BidInterstitialAd.this); }
            @Override public void onAdClicked() { if (getEventListener() != null) getEventListener().onAdClicked(BidInterstitialAd.this); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() { if (getEventListener() != null) getEventListener().onAdClosed(BidInterstitialAd.this); }
        });
        ad.show();
        ad = null;
    }
}
