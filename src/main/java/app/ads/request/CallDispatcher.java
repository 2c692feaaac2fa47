/*
 * Tracks one Bigo interstitial request through a small state machine. It starts in LOADING, and
 * the first of loaded, error or cancel moves it to a final state. Any callback after that is
 * dropped. Cancelling also clears the listener, so a cancelled request never reports.
 */
package app.ads.request;

import load.AdResult;
import load.LoadCall;
import load.LoadListener;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

/** One placement's request of a waterfall, through the Bigo Ads SDK: it starts at once and answers its listener once. */
public class CallDispatcher implements LoadCall {
    /**
     * These are compared only for equality, as distinct state tags.
     */
    static final int LOADING = 48, LOADED = 64, FAILED = 80, CANCELLED = 96;
    private LoadListener listener;
    private int state = LOADING;

    CallDispatcher(final String placement, LoadListener loadListener) {
        listener = loadListener;
        // The request is sent from the constructor itself, so creating the object starts the load.
        new InterstitialAdLoader.Builder().withAdLoadListener(new AdLoadListener<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Drops a late callback after cancel and any second callback, so the listener
                // hears at most once.
                if (state != LOADING) return;
                state = LOADED;
                if (listener != null) listener.onLoaded(CallDispatcher.this, new AdResult(placement));
            }

            @Override
            public void onError(AdError error) {
                if (state != LOADING) return;
                state = FAILED;
                if (listener != null) listener.onFailed(CallDispatcher.this, error.getCode(), error.getMessage());
            }
        }).build().loadAd(new InterstitialAdRequest.Builder().withSlotId(placement).build());
    }

    @Override
    public int getState() { return state; }

    @Override
    public void cancel() {
        // Cancelling after a result keeps LOADED or FAILED as the state but still drops the
        // listener.
        if (state == LOADING) state = CANCELLED;
        listener = null;
    }

    public void clearListeners() { listener = null; }
}
