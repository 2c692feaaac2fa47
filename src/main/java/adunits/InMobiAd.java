// Drives the AdColony-like SDK stand-in (com.newbmobi.adcolony): the InMobi interstitial, loaded at once and again after each show.
package adunits;

import android.app.Activity;
import android.content.Context;

import adapi.Ad;
import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;
import com.newbmobi.adcolony.sdk.ads.interstitial.InterstitialAd2;

public class InMobiAd extends Ad {
    private final InterstitialAd2 ad;

    public InMobiAd(Context context, String adId) {
        super(context, adId);
        ad = new InterstitialAd2.InterstitialAdBuilder().setPlacementId(adId).setListener(new AdListener() {
            @Override public void onAdLoaded(AdInfo info) {
                setLoading(false);
                setEcpm(info.getEcpm());
                if (getAdListener() != null) getAdListener().onAdLoaded(InMobiAd.this);
            }
            @Override public void onAdLoadFailed(AdError2 error) { setLoading(false); }
            @Override public void onAdShown(AdInfo info) { if (getAdListener() != null) getAdListener().onAdShown(InMobiAd.this); }
            @Override public void onAdShowFailed(AdInfo info, AdError2 error) { load(); }
            @Override public void onAdClicked(AdInfo info) { if (getAdListener() != null) getAdListener().onAdClicked(InMobiAd.this); }
            @Override public void onAdClosed(AdInfo info) {
                if (getAdListener() != null) getAdListener().onAdClosed(InMobiAd.this);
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
    public void show(Activity activity, String placement) { ad.show(); }
}
