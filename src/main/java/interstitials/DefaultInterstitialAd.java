// Drives the AdColony-like SDK stand-in (com.newbmobi.adcolony): the default interstitial, loaded at once and again after each show.
package interstitials;

import android.content.Context;

import adapi.AdShowable;
import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;
import com.newbmobi.adcolony.sdk.ads.interstitial.InterstitialAd2;

public class DefaultInterstitialAd extends AdShowable {
    private final InterstitialAd2 ad;

    public DefaultInterstitialAd(Context context, String adId) {
        super(context, adId);
        ad = new InterstitialAd2.InterstitialAdBuilder().setPlacementId(adId).setListener(new AdListener() {
            @Override public void onAdLoaded(AdInfo info) {
                setLoading(false);
                setEcpm(info.getEcpm());
            }
            @Override public void onAdLoadFailed(AdError2 error) { setLoading(false); }
            @Override public void onAdShown(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdShown(DefaultInterstitialAd.this); }
            @Override public void onAdShowFailed(AdInfo info, AdError2 error) {
                if (getInteractionListener() != null) getInteractionListener().onAdFailed(DefaultInterstitialAd.this);
                load();
            }
            @Override public void onAdClicked(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdClicked(DefaultInterstitialAd.this); }
            @Override public void onAdClosed(AdInfo info) {
                if (getInteractionListener() != null) getInteractionListener().onAdClosed(DefaultInterstitialAd.this);
                load();
            }
        }).build();
        load();
    }

    @Override
    public void load() {
        setLoading(true);
        ad.load();
    }

    @Override
    public boolean isReady() { return ad.isReady(); }

    @Override
    public boolean isLoaded() { return ad.isReady(); }

    @Override
    public void show() { ad.show(); }
}
