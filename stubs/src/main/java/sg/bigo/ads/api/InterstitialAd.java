// Stand-in for the Bigo Ads SDK's interstitial ad: a show plays opened, impression and closed on the main looper.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final AdBid bid;
    private AdInteractionListener listener;

    public InterstitialAd(AdBid bid) {
        this.bid = bid;
    }

    public AdBid getBid() { return bid; }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show() {
        final AdInteractionListener showListener = listener;
        if (showListener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showListener.onAdOpened();
                showListener.onAdImpression();
                played(showListener);
                showListener.onAdClosed();
            }
        });
    }

    /** What the format adds once the ad has played through. */
    protected void played(AdInteractionListener listener) {
    }
}
