/*
 * Wraps an interstitial-kind BigoAdHolder as an InterstitialAdBase. load arms the base class's
 * timeout on AdExecutor's main-thread handler, then asks the holder to load the slot for this ad's
 * id. A fill or a failure cancels that timeout and reports to the load listener, while show-time
 * errors, impressions, clicks and closes go to the event listener. The ad counts as ready and
 * loaded exactly when the holder has an ad.
 */
package bidinterstitial;

import android.app.Activity;
import android.content.Context;

import adapi.BigoAdHolder;
import ads.core.InterstitialAdBase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.InterstitialAd;

/**
 * A Bigo Ads SDK interstitial of the bid response, for its placement and at its bid price.
 */
public class BidInterstitialAd extends InterstitialAdBase {
    /**
     * As an anonymous subclass, the holder can reach this ad's listeners and timeoutTask, and each
     * ad owns its own holder.
     */
    private final BigoAdHolder ad = new BigoAdHolder(this, BigoAdHolder.INTERSTITIAL) {
        @Override
        protected void onFilled(InterstitialAd loaded) {
            AdExecutor.getHandler().removeCallbacks(timeoutTask);
            if (getListener() != null) getListener().onLoaded(BidInterstitialAd.this);
        }

        @Override
        protected void onFailed(AdError error) {
            AdExecutor.getHandler().removeCallbacks(timeoutTask);
            if (getListener() != null) getListener().onError(error.getCode(), error.getMessage());
        }

        @Override public void onAdError(AdError error) { if (getEventListener() != null) getEventListener().onAdFailed(BidInterstitialAd.this); }
        @Override public void onAdImpression() { if (getEventListener() != null) getEventListener().onAdShown(BidInterstitialAd.this); }
        @Override public void onAdClicked() { if (getEventListener() != null) getEventListener().onAdClicked(BidInterstitialAd.this); }
        @Override public void onAdClosed() { if (getEventListener() != null) getEventListener().onAdClosed(BidInterstitialAd.this); }
    };

    public BidInterstitialAd(Context context, String appKey, String bidId, String placementId, double price) {
        super(context, placementId, price);
        // appKey serves only as the log tag.
        setLogTag(appKey);
    }

    @Override
    public void load() {
        // Posted before the load starts, so if neither a fill nor a failure arrives, timeoutTask
        // runs after timeoutMillis.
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
