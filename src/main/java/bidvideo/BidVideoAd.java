/*
 * Wraps a rewarded-kind BigoAdHolder as a VideoAdBase. load arms the base class's timeout on
 * AdExecutor's main-thread handler, then loads the slot for this ad's id. A fill or a failure
 * cancels the timeout and reports to the load listener, while impressions, clicks and closes go to
 * the ad listener. Readiness is whether the holder has an ad.
 */
package bidvideo;

import android.app.Activity;
import android.content.Context;

import adapi.BigoAdHolder;
import ads.core.VideoAdBase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.InterstitialAd;

/**
 * A Bigo Ads SDK rewarded video of the bid response, for its placement and at its bid price.
 */
public class BidVideoAd extends VideoAdBase {
    /**
     * REWARDED kind; the holder still hands the loaded ad over as an InterstitialAd.
     */
    private final BigoAdHolder ad = new BigoAdHolder(this, BigoAdHolder.REWARDED) {
        @Override
        protected void onFilled(InterstitialAd loaded) {
            AdExecutor.getHandler().removeCallbacks(timeoutTask);
            if (getListener() != null) getListener().onLoaded(BidVideoAd.this);
        }

        @Override
        protected void onFailed(AdError error) {
            AdExecutor.getHandler().removeCallbacks(timeoutTask);
            if (getListener() != null) getListener().onError(error.getCode(), error.getMessage());
        }

        @Override public void onAdImpression() { if (getAdListener() != null) getAdListener().onAdShown(BidVideoAd.this); }
        @Override public void onAdClicked() { if (getAdListener() != null) getAdListener().onAdClicked(BidVideoAd.this); }
        @Override public void onAdClosed() { if (getAdListener() != null) getAdListener().onAdClosed(BidVideoAd.this); }
    };

    public BidVideoAd(Context context, String appKey, String bidId, String placementId, double price) {
        super(context, placementId, price);
        setLogTag(appKey);
    }

    @Override
    public void load() {
        // Posted before the load, so timeoutTask runs after timeoutMillis unless a fill or failure
        // removes it first.
        AdExecutor.getHandler().postDelayed(timeoutTask, timeoutMillis);
        ad.loadSlot(getAdId());
    }

    @Override
    public boolean isReady() { return ad.isHeld(); }

    @Override
    public boolean isLoaded() { return ad.isHeld(); }

    @Override
    public void show(Activity activity, String placement) { ad.play(); }
}
