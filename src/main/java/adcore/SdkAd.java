/*
 * Drives one ad object at a time through a load, show and reload cycle. load picks a Bigo loader
 * or a MAX object by format; the fill callbacks store the loaded object and call onFilled, and
 * show takes it out, wires its events to BigoEvents or MaxEvents and plays it. Those inner classes
 * turn SDK callbacks into Event values for dispatch, and a close reloads the unit, after
 * reloadDelayMillis when set. Readiness rests only on the held object, and the loading flag keeps
 * a second request from starting while one runs.
 */
package adcore;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.britelix.inmobi.sdk.ads.AdExecutor;

import adapi.AdBase;
import sg.bigo.ads.api.AdBid;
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
 * What the unit families of this package share: one ad at a time from an ad SDK (the Bigo Ads SDK's
 * interstitial, rewarded video or splash, or AppLovin MAX's app-open, interstitial or rewarded ad), loaded
 * again after each show; the families hand its events to their own listeners. MAX's interstitial and rewarded
 * ads need the current activity to load. The price is the Bigo bid, else the configured cpm or revenue.
 */
public abstract class SdkAd extends AdBase implements AdEvent {
    /**
     * Values 0 to 2 select a Bigo loader and 3 to 5 a MAX object; getPlatform relies on the MAX
     * values being the higher ones.
     */
    public static final int BIGO_INTERSTITIAL = 0, BIGO_REWARDED = 1, BIGO_SPLASH = 2, MAX_APP_OPEN = 3, MAX_INTERSTITIAL = 4, MAX_REWARDED = 5;

    /**
     * Each family's dispatch maps a subset of these to its own listener and drops the rest.
     */
    protected enum Event { OPEN, IMPRESSION, CLICK, REWARD, CLOSE, FAIL }

    private final int format;
    /**
     * The loaded Bigo ad or MAX object, null when nothing is held; show clears it before playing,
     * so it never holds an ad already shown.
     */
    private Object ad;
    /**
     * show replaces a null placement before storing it, so this is never null.
     */
    private String placement = "";
    private int priority = -1, weight = -1;
    /**
     * Zero or less means a close reloads at once.
     */
    private long reloadDelayMillis = 0;
    private boolean started = false;

    public SdkAd(Context context, String adId, int format) {
        super(context, adId);
        this.format = format;
    }

    /** The family hands the event to its listener. */
    protected abstract void dispatch(Event event);

    /** Called once a load has filled. */
    protected void onFilled() {
    }

    @Override
    public void load() {
        // Returns while a load runs or an ad is held, so repeated calls, including those from
        // closes and failures, start at most one request.
        if (isLoading() || ad != null) return;
        setLoading(true);
        if (format == BIGO_INTERSTITIAL) {
            new InterstitialAdLoader.Builder().withAdLoadListener(this.<InterstitialAd>fill()).build().loadAd(new InterstitialAdRequest.Builder().withSlotId(getAdId()).build());
        } else if (format == BIGO_REWARDED) {
            new RewardVideoAdLoader.Builder().withAdLoadListener(this.<RewardVideoAd>fill()).build().loadAd(new RewardVideoAdRequest.Builder().withSlotId(getAdId()).build());
        } else if (format == BIGO_SPLASH) {
            new SplashAdLoader.Builder().withAdLoadListener(this.<SplashAd>fill()).build().loadAd(new SplashAdRequest.Builder().withSlotId(getAdId()).build());
        } else {
            // Only the MAX formats get here; app-open loads from the context, while interstitial
            // and rewarded need the current activity.
            Activity activity = AdExecutor.getCurrentActivity();
            if (format != MAX_APP_OPEN && activity == null) {
                // No retry is scheduled; the next load call tries again.
                setLoading(false);
                return;
            }
            MaxAppOpenAd appOpen = format == MAX_APP_OPEN ? new MaxAppOpenAd(getAdId(), getContext()) : null;
            MaxInterstitialAd interstitial = format == MAX_INTERSTITIAL ? new MaxInterstitialAd(getAdId(), activity) : null;
            MaxRewardedAd rewarded = format == MAX_REWARDED ? MaxRewardedAd.getInstance(getAdId(), activity) : null;
            // Exactly one of the three is non-null for formats 3 to 5, and MaxEvents keeps that
            // object so a fill stores it rather than the MaxAd.
            Object max = appOpen != null ? appOpen : interstitial != null ? interstitial : rewarded;
            // MaxRewardedAdListener extends MAX's plain MaxAdListener, so one listener class
            // serves all three ad types.
            MaxEvents events = new MaxEvents(max);
            if (appOpen != null) { appOpen.setListener(events); appOpen.loadAd(); }
            if (interstitial != null) { interstitial.setListener(events); interstitial.loadAd(); }
            if (rewarded != null) { rewarded.setListener(events); rewarded.loadAd(); }
        }
    }

    private <T extends InterstitialAd> AdLoadListener<T> fill() {
        return new AdLoadListener<T>() {
            @Override
            public void onAdLoaded(T loaded) {
                // A bid of zero or less keeps the earlier price; e.g. after setCpm(3), a bid of 0
                // leaves 3 while a bid of 2.5 sets 2.5.
                if (loaded.getBid().getPrice() > 0) setBidPrice(loaded.getBid().getPrice());
                filled(loaded);
            }

            @Override
            public void onError(AdError error) {
                // The failure is neither retried nor dispatched; needsReload() then turns true.
                setLoading(false);
            }
        };
    }

    private void filled(Object loaded) {
        // Loading is cleared and the ad stored before onFilled, so the hook already sees isReady()
        // true and isLoading() false.
        setLoading(false);
        ad = loaded;
        onFilled();
    }

    /**
     * The activity argument is not used; Bigo ads show without it and MAX objects keep the
     * activity they were built with.
     */
    @Override
    public void show(Activity activity, String placement) {
        this.placement = placement == null ? "" : placement;
        Object shown = ad;
        // Taken out before showing, so load, which returns while an ad is held, can run again
        // after a close or failure, and a second show cannot replay the same ad.
        ad = null;
        if (shown instanceof InterstitialAd) {
            ((InterstitialAd) shown).setAdInteractionListener(new BigoEvents());
            ((InterstitialAd) shown).show();
        } else if (shown instanceof MaxAppOpenAd) {
            ((MaxAppOpenAd) shown).showAd(this.placement);
        } else if (shown instanceof MaxInterstitialAd) {
            ((MaxInterstitialAd) shown).showAd(this.placement);
        } else if (shown instanceof MaxRewardedAd) {
            ((MaxRewardedAd) shown).showAd(this.placement);
        } else {
            // Nothing was held: the family hears FAIL and a load starts, unless one already runs.
            dispatch(Event.FAIL);
            load();
        }
    }

    private void closed() {
        // Listeners hear the close before the reload starts.
        dispatch(Event.CLOSE);
        // A delayed reload is posted to AdExecutor's handler; if a load has started or filled in
        // the meantime, the posted one returns at once.
        if (reloadDelayMillis > 0) AdExecutor.getHandler().postDelayed(this::load, reloadDelayMillis);
        else load();
    }

    /**
     * isLoaded and isReady both read the held object rather than Ad's loaded flag.
     */
    @Override
    public boolean isLoaded() { return ad != null; }

    @Override
    public boolean isReady() { return ad != null; }

    /**
     * The placement is ignored; every placement sees the same readiness.
     */
    public boolean isAvailable(String placement) { return isReady(); }

    /** Whether the unit holds no ad and none is on its way. */
    public boolean needsReload() { return !isReady() && !isLoading(); }

    /**
     * e.g. needsReload(false) is true only with no ad held and no load running.
     */
    public boolean needsReload(boolean force) { return force || needsReload(); }

    /** Drops the held ad (its bid is spent) so that the next load asks afresh. */
    public void reset() {
        // A load still running when this is called still stores its ad when its callback arrives,
        // since filled does not check the flag.
        ad = null;
        setLoading(false);
    }

    /** The Bigo bid of the held ad, or null. */
    public AdBid getBid() { return ad instanceof InterstitialAd ? ((InterstitialAd) ad).getBid() : null; }

    @Override
    public String getPlacement() { return placement; }

    @Override
    public String getPlatform() { return format >= MAX_APP_OPEN ? "AppLovin" : "Bigo"; }

    public String getSource() { return getPlatform(); }

    public String getAdUnitId() { return getAdId(); }

    public void setPriority(int priority) { this.priority = priority; }

    public void setWeight(int weight) { this.weight = weight; }

    /**
     * Writes the same field as setPriority, so the later call wins.
     */
    public void setWaterfallValue(int value) { this.priority = value; }

    /**
     * Ignored when zero or negative, so it cannot clear a price; e.g. setRevenue(0) after
     * setCpm(4) leaves 4.
     */
    public void setRevenue(int revenue) { if (revenue > 0) setBidPrice(revenue); }

    public void setCpm(int cpm) { if (cpm > 0) setBidPrice(cpm); }

    /**
     * Only closes use the delay; a failed show reloads at once.
     */
    protected void setReloadDelay(long millis) { this.reloadDelayMillis = millis; }

    /** The waterfall's call once the SDK is up (AdUnitManager preloads its units at the same point): the unit starts loading. */
    public void start() { this.started = true; load(); }

    /**
     * A new instance is set on each Bigo show, and its callbacks act on the enclosing unit.
     */
    private class BigoEvents implements RewardAdInteractionListener, SplashAdInteractionListener {
        /**
         * show has already taken the ad out, so this load is not blocked by it.
         */
        @Override public void onAdError(AdError error) { dispatch(Event.FAIL); load(); }
        @Override public void onAdImpression() { dispatch(Event.IMPRESSION); }
        @Override public void onAdClicked() { dispatch(Event.CLICK); }
        @Override public void onAdOpened() { dispatch(Event.OPEN); }
        @Override public void onAdClosed() { closed(); }
        @Override public void onAdRewarded() { dispatch(Event.REWARD); }
        /**
         * Skip and finish are ignored; only a close triggers the reload.
         */
        @Override public void onAdSkipped() { }
        @Override public void onAdFinished() { }
    }

    private class MaxEvents implements MaxRewardedAdListener {
        private final Object max;

        MaxEvents(Object max) { this.max = max; }

        /**
         * Stores the ad object kept at construction, not maxAd, so show can pick the showAd call
         * by its type; no price is read from MAX.
         */
        @Override public void onAdLoaded(MaxAd maxAd) { filled(max); }
        /**
         * Not retried; the unit waits for the next load call.
         */
        @Override public void onAdLoadFailed(String adUnitId, MaxError error) { setLoading(false); }
        /**
         * One display callback yields both OPEN and IMPRESSION, in that order.
         */
        @Override public void onAdDisplayed(MaxAd maxAd) { dispatch(Event.OPEN); dispatch(Event.IMPRESSION); }
        @Override public void onAdHidden(MaxAd maxAd) { closed(); }
        @Override public void onAdClicked(MaxAd maxAd) { dispatch(Event.CLICK); }
        /**
         * show has already released the object, so load is free to request again.
         */
        @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError error) { dispatch(Event.FAIL); load(); }
        /**
         * Only MAX rewarded ads send this.
         */
        @Override public void onUserRewarded(MaxAd maxAd, MaxReward reward) { dispatch(Event.REWARD); }
        @Override public void onRewardedVideoStarted(MaxAd maxAd) { }
        @Override public void onRewardedVideoCompleted(MaxAd maxAd) { }
    }
}
