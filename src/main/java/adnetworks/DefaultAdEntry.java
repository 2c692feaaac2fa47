/*
 * Wraps a Bigo interstitial for the waterfall. Each fill sets the bid price, registers the bid
 * with WaterfallBidNotifier so it can later hear the win or loss, and tells the waterfall
 * listener. The entry loads once when constructed and reloads by itself after every error or
 * close, so it tries to keep one ad in hand.
 */
package adnetworks;

import android.app.Activity;
import android.content.Context;

import adapi.BigoAdHolder;
import ads.WaterfallAd;
import app.ads4.WaterfallBidNotifier;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.InterstitialAd;

/**
 * The waterfall's default bid interstitial from the Bigo Ads SDK, loaded at once and again after each show; its
 * bid hears the win or loss through app.ads4.WaterfallBidNotifier.
 */
public class DefaultAdEntry extends WaterfallAd {
    private final BigoAdHolder ad = new BigoAdHolder(this, BigoAdHolder.INTERSTITIAL) {
        @Override
        protected void onFilled(InterstitialAd loaded) {
            // The bid price set here is the price the waterfall compares against other entries.
            setBidPrice(loaded.getBid().getPrice());
            // Registered before onAdLoaded, so the bid is known to the notifier by the time the
            // listener reacts.
            WaterfallBidNotifier.getInstance().addBid(loaded.getBid());
            if (getListener() != null) getListener().onAdLoaded(DefaultAdEntry.this);
        }

        // An error reloads at once with no listener call, and it can repeat as long as errors keep
        // coming.
        @Override public void onAdError(AdError error) { load(); }
        @Override public void onAdImpression() { if (getListener() != null) getListener().onAdShown(DefaultAdEntry.this); }
        @Override public void onAdClicked() { if (getListener() != null) getListener().onAdClicked(DefaultAdEntry.this); }
        @Override public void onAdClosed() {
            if (getListener() != null) getListener().onAdClosed(DefaultAdEntry.this);
            // Reloads after reporting the close, keeping an ad ready for the next show.
            load();
        }
    };

    public DefaultAdEntry(Context context, String adId) {
        super(context, adId);
        // Starts loading during construction; a listener set afterwards can miss a very fast fill.
        load();
    }

    @Override
    public void load() { ad.loadSlot(getAdId()); }

    @Override
    public boolean isReady() { return ad.isHeld(); }

    @Override
    public void show(Activity activity, String placement) { ad.play(); }
}
