/*
 * Runs a Bigo splash through a BigoAdHolder. load() fills the placement's slot, and the holder's
 * onFilled stores the bid price as eCPM and tells the load listener. Show events go to the ad
 * instance. The loader never starts a load by itself: request() asks the ad instance to do it,
 * once after construction and again after each close or ad error.
 */
package adloaders;

import android.app.Activity;
import android.content.Context;

import adapi.BigoAdHolder;
import ads.core.SplashAdBase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.InterstitialAd;

/**
 * The primary splash, a Bigo Ads SDK splash ad of the app id and slot, at its bid price; it asks its manager for a
 * load once set up and after each show.
 */
public class PrimaryAdLoader extends SplashAdBase {
    private final BigoAdHolder ad = new BigoAdHolder(this, BigoAdHolder.SPLASH) {
        @Override
        protected void onFilled(InterstitialAd loaded) {
            // The winning bid's price is stored as this splash's eCPM.
            setEcpm(loaded.getBid().getPrice());
            if (getListener() != null) getListener().onLoaded(PrimaryAdLoader.this);
        }

        @Override
        protected void onFailed(AdError error) {
            if (getListener() != null) getListener().onError(PrimaryAdLoader.this, error.getCode(), error.getMessage());
        }

        // An ad error triggers a fresh load request instead of a report, so the failed ad gets
        // replaced.
        @Override public void onAdError(AdError error) { request(); }
        @Override public void onAdImpression() { if (getAdInstance() != null) getAdInstance().onAdShown(PrimaryAdLoader.this); }
        @Override public void onAdClicked() { if (getAdInstance() != null) getAdInstance().onAdClicked(PrimaryAdLoader.this); }
        @Override public void onAdClosed() {
            if (getAdInstance() != null) getAdInstance().onAdClosed(PrimaryAdLoader.this);
            // The close is reported first, then the next load is requested, so a new ad can be
            // ready for the following splash.
            request();
        }
    };

    public PrimaryAdLoader(Context context, String sdkTag, String appId, String slotId) {
        super(context, appId, slotId);
        setLogTag(sdkTag);
        // Posted to the handler rather than called inline, so the request runs after the
        // constructor has returned.
        AdExecutor.getHandler().post(this::request);
    }

    private void request() {
        // With no ad instance the request is dropped and no load follows.
        if (getAdInstance() != null) getAdInstance().onAdRequest(this);
    }

    @Override
    public void load() { ad.loadSlot(getPlacementId()); }

    @Override
    public boolean isReady() { return ad.isHeld(); }

    @Override
    public void show(Activity activity, String placement) { ad.play(); }
}
