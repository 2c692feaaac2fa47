/*
 * loadSlot marks the unit loading and starts a fresh Bigo loader for the format fixed at
 * construction. The anonymous listener from fill either stores the loaded ad, clears the flag and
 * calls onFilled, or clears the flag and calls onFailed. play then hands the held ad to the SDK
 * with this holder as its interaction listener and forgets it, so each load plays at most once.
 * The interaction callbacks do nothing here; subclasses override the ones they need.
 */
package adapi;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

/**
 * Loads a Bigo Ads SDK interstitial, rewarded video or splash of a slot for one ad unit, holds it and plays it
 * once; the unit hears the load and each show event through the hooks it overrides.
 */
public abstract class BigoAdHolder implements RewardAdInteractionListener, SplashAdInteractionListener {
    /**
     * Any value other than REWARDED or SPLASH, an unknown one included, loads an interstitial.
     */
    public static final int INTERSTITIAL = 0, REWARDED = 1, SPLASH = 2;

    private final Ad unit;
    private final int format;
    private InterstitialAd ad;

    protected BigoAdHolder(Ad unit, int format) {
        this.unit = unit;
        this.format = format;
    }

    /** The load has filled: the ad is held. */
    protected abstract void onFilled(InterstitialAd loaded);

    /** The load has failed. */
    protected void onFailed(AdError error) {
    }

    /**
     * There is no guard against a load already running; a second call starts a second loader, and
     * the one that fills last is the one held.
     */
    public void loadSlot(String slotId) {
        unit.setLoading(true);
        if (format == REWARDED) {
            new RewardVideoAdLoader.Builder().withAdLoadListener(this.<RewardVideoAd>fill()).build().loadAd(new RewardVideoAdRequest.Builder().withSlotId(slotId).build());
        } else if (format == SPLASH) {
            new SplashAdLoader.Builder().withAdLoadListener(this.<SplashAd>fill()).build().loadAd(new SplashAdRequest.Builder().withSlotId(slotId).build());
        } else {
            new InterstitialAdLoader.Builder().withAdLoadListener(this.<InterstitialAd>fill()).build().loadAd(new InterstitialAdRequest.Builder().withSlotId(slotId).build());
        }
    }

    /**
     * The bound accepts RewardVideoAd and SplashAd because both are InterstitialAd subtypes, which
     * lets the one field hold any of the three formats.
     */
    private <T extends InterstitialAd> AdLoadListener<T> fill() {
        return new AdLoadListener<T>() {
            @Override
            public void onAdLoaded(T loaded) {
                // Stored before onFilled runs, so the hook already sees isHeld() true.
                ad = loaded;
                unit.setLoading(false);
                onFilled(loaded);
            }

            @Override
            public void onError(AdError error) {
                // Nothing is retried; a new loadSlot call is needed.
                unit.setLoading(false);
                onFailed(error);
            }
        };
    }

    public boolean isHeld() { return ad != null; }

    /** Plays the held ad once, its events coming to this holder; without one, nothing happens. */
    public void play() {
        if (ad == null) return;
        // Set on every play, because each held ad is a different object.
        ad.setAdInteractionListener(this);
        ad.show();
        // Cleared after show, so a second play without a new load returns at once.
        ad = null;
    }

    @Override public void onAdError(AdError error) { }
    @Override public void onAdImpression() { }
    @Override public void onAdClicked() { }
    @Override public void onAdOpened() { }
    @Override public void onAdClosed() { }
    @Override public void onAdRewarded() { }
    @Override public void onAdSkipped() { }
    @Override public void onAdFinished() { }
}
