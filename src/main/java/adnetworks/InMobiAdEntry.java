// Drives the AdColony-like SDK stand-in (com.newbmobi.adcolony): the waterfall's InMobi interstitial, loaded at once and again after each show.
package adnetworks;

import android.app.Activity;
import android.content.Context;

import ads.WaterfallAd;
import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;
import com.newbmobi.adcolony.sdk.ads.interstitial.InterstitialAd2;

public class InMobiAdEntry extends WaterfallAd {
    private final InterstitialAd2 ad;

    public InMobiAdEntry(Context context, String adId) {
        super(context, adId);
        ad = new InterstitialAd2.InterstitialAdBuilder().setPlacementId(adId).setListener(new AdListener() {
            @Override public void onAdLoaded(AdInfo info) {
                setLoading(false);
                setEcpm(info.getEcpm());
                if (getListener() != null) getListener().onAdLoaded(InMobiAdEntry.this);
            }
            @Override public void onAdLoadFailed(AdError2 error) { setLoading(false); }
            @Override public void onAdShown(AdInfo info) { if (getListener() != null) getListener().onAdShown(InMobiAdEntry.this); }
            @Override public void onAdShowFailed(AdInfo info, AdError2 error) { load(); }
            @Override public void onAdClicked(AdInfo info) { if (getListener() != null) getListener().onAdClicked(InMobiAdEntry.this); }
            @Override public void onAdClosed(AdInfo info) {
                if (getListener() != null) getListener().onAdClosed(InMobiAdEntry.this);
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
