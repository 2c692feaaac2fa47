/*
 * Adapts a BigoSplashManager to the BannerAdBase contract. load() starts the SDK load and arms the
 * base class's timeoutTask, and whichever of loaded or error comes first removes that timer before
 * telling the listener. Interaction callbacks after a show go to getAdInstance() when one exists.
 * Skip and close both call onAdDismissed before their instance callback. The ad unit id comes from
 * StringDecoder rather than the arguments, while app_id and slot_id go to the manager.
 */
package app.ads.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.core.BannerAdBase;

import ads.BigoSplashManager;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;

import StringDecoder.StringDecoder;

public class BigoSplashAdLoader extends BannerAdBase {
    private BigoSplashManager splashLoader;

    public BigoSplashAdLoader(Context context, String placement, String app_id, String slot_id, double price) {
        // The price goes to the base class; this class never reads it again.
        super(context, placement, price);
        setAdUnitId(StringDecoder.decode(new byte[]{}, ""));

        splashLoader = new BigoSplashManager(app_id, slot_id);
        // Listeners are attached once, right after the manager is created; load() never reattaches
        // them.
        setupListeners();
    }

    private void setupListeners() {
        // The guard cannot fire from the constructor, which assigns the manager just before this
        // call.
        if (splashLoader == null) return;

        splashLoader.setAdLoadListener(new AdLoadListener<SplashAd>() {
            @Override
            public void onAdLoaded(@NonNull SplashAd splashAd) {
                // Removing timeoutTask here stops it from running after the SDK has already
                // answered.
                AdExecutor.getHandler().removeCallbacks(timeoutTask);
                if (getListener()!=null)getListener().onLoaded(BigoSplashAdLoader.this);
            }

            @Override
            public void onError(@NonNull AdError adError) {
                AdExecutor.getHandler().removeCallbacks(timeoutTask);
                // The SDK's code and message reach the listener unchanged.
                if (getListener()!=null)getListener().onError(adError.getCode(), adError.getMessage());

            }
        });

        splashLoader.setInteractionListener(new SplashAdInteractionListener() {
            @Override
            public void onAdError(@NonNull AdError adError) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdImpression() {
                // Impressions and clicks go only to the ad instance, never to getListener().
                if (getAdInstance()!=null) {
                    getAdInstance().onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (getAdInstance()!=null) {
                    getAdInstance().onAdClicked();
                }
                
            }

            @Override
            public void onAdSkipped() {
                // Skip and close take the same path: onAdDismissed first, then the matching
                // instance callback.
                onAdDismissed();
                if (getAdInstance()!=null) {
                    getAdInstance().onAdSkipped();
                }
            }

            @Override
            public void onAdClosed() {
                onAdDismissed();
                if (getAdInstance()!=null) {
                    getAdInstance().onAdClosed();
                }
            }

            @Override
            public void onAdFinished() {

            }
        });
    }

    private void onAdDismissed() {
    }

    @Override
    public void load() {
        if (splashLoader != null) {

            StringDecoder.decode(new byte[]{}, "");

            String key = StringDecoder.decode(new byte[]{}, "") + getAdUnitId();

            splashLoader.loadAd();

            // Removing before posting leaves at most one pending timeout when load() is called
            // again.
            AdExecutor.getHandler().removeCallbacks(timeoutTask);
            // The timer starts only after loadAd() returns, and timeoutMillis comes from the base
            // class.
            AdExecutor.getHandler().postDelayed(timeoutTask, timeoutMillis);
        }
    }

    @Override
    public void show() {
        // Readiness is not checked here, so callers need isReady() first.
        if (splashLoader != null) {
            splashLoader.show();
        }
    }

    @Override
    public boolean isReady() {
        // False whenever there is no manager.
        return splashLoader != null && splashLoader.isAdReady();
    }
}
