/*
 * Wraps an AppLovin MAX interstitial ad for one ad unit and activity. The constructor installs
 * internal ad and revenue listeners that pass each callback on to the caller's optional listeners
 * and report clicks, displays, hides and paid revenue to AdEventLogger. Callers load the ad, check
 * isReady, then show it with or without a placement name.
 */
package app.ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import StringDecoder.StringDecoder;

/**
 * Wrapper class for interstitial ad
 */
public class InterstitialAdWrapper {
    /**
     * Created in the constructor and never reassigned, so the show, load and ready methods call it
     * without null checks.
     */
    private MaxInterstitialAd interstitialAd;
    private MaxAdListener adListener;
    private MaxAdRevenueListener revenueListener;

    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        // The caller's listener is looked up on each callback, so one set after construction still
        // receives later events; without one, only the logging runs.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adListener != null) {
                    adListener.onAdDisplayFailed(ad, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdDisplayed(ad);
                }
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdHidden(ad);
                }
                // Hiding is logged after forwarding, so the caller's onAdHidden runs before the
                // log entry is written.
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
            }
        });

        // Same order as the banner wrapper: logRevenue, then the caller's revenue listener, then a
        // general event log.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdEventLogger.logRevenue(ad);

                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    /**
     * Delegates to showAdPlacement, passing placementName on as the placement.
     */
    public void showAdInActivity(Activity activity, String placementName) {
        showAdPlacement(placementName);
    }

    public void setAdListener(MaxAdListener listener) {
        this.adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Shows the ad under the given placement name; showAd does the same without one.
     */
    public void showAdPlacement(String placement) {
        interstitialAd.showAd(placement);
    }

    /**
     * Reports whether the SDK has an ad loaded, so callers can check it before either show method.
     */
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }
}
