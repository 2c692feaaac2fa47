/*
 * Turns BigoAdHolder callbacks into the generic Ad listener events and keeps one interstitial
 * cycling. The constructor starts the first load, and both an error and a close start the next
 * one. A fill first records the bid price and registers the bid with the notifier, and only then
 * tells the listener.
 */
package adunits;

import android.app.Activity;
import android.content.Context;

import adapi.Ad;
import adapi.BigoAdHolder;
import app.ads4.ExchangeBidNotifier;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.InterstitialAd;

/**
 * The exchange's bid interstitial from the Bigo Ads SDK, loaded at once and again after each show; its bid hears
 * the win or loss through app.ads4.ExchangeBidNotifier.
 */
public class ExchangeAd extends Ad {
    private final BigoAdHolder ad = new BigoAdHolder(this, BigoAdHolder.INTERSTITIAL) {
        @Override
        protected void onFilled(InterstitialAd loaded) {
            // The price is set before the listener hears of the load, so onAdLoaded handlers
            // already see the bid price.
            setBidPrice(loaded.getBid().getPrice());
            ExchangeBidNotifier.getInstance().addBid(loaded.getBid());
            if (getAdListener() != null) getAdListener().onAdLoaded(ExchangeAd.this);
        }

        // Errors retry at once with no count or delay, and the listener is never told of them.
        @Override public void onAdError(AdError error) { load(); }
        @Override public void onAdImpression() { if (getAdListener() != null) getAdListener().onAdShown(ExchangeAd.this); }
        @Override public void onAdClicked() { if (getAdListener() != null) getAdListener().onAdClicked(ExchangeAd.this); }
        @Override public void onAdClosed() {
            // The listener hears of the close before the next load begins.
            if (getAdListener() != null) getAdListener().onAdClosed(ExchangeAd.this);
            load();
        }
    };

    public ExchangeAd(Context context, String adId) {
        super(context, adId);
        load();
    }

    @Override
    public void load() { ad.loadSlot(getAdId()); }

    @Override
    public boolean isReady() { return ad.isHeld(); }

    /**
     * The activity and placement are ignored; the holder plays whatever it currently holds.
     */
    @Override
    public void show(Activity activity, String placement) { ad.play(); }
}
