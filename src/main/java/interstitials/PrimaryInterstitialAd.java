// Drives the Bigo Ads SDK stand-in: the primary network interstitial, loaded at once and again after each show.
package interstitials;

import android.content.Context;

import adapi.AdShowable;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class PrimaryInterstitialAd extends AdShowable {
    private InterstitialAd ad;

    public PrimaryInterstitialAd(Context context, String adId) {
        super(context, adId);
        load();
    }

    @Override
    public void load() {
        setLoading(true);
        new InterstitialAdLoader.Builder().withAdLoadListener(new AdLoadListener<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                ad = loaded;
                setLoading(false);
                setBidPrice(loaded.getBid().getPrice());
            }

            @Override
            public void onError(AdError error) {
                setLoading(false);
            }
        }).build().loadAd(new InterstitialAdRequest.Builder().withSlotId(getAdId()).build());
    }

    @Override
    public boolean isReady() { return ad != null; }

    @Override
    public boolean isLoaded() { return ad != null; }

    @Override
    public void show() {
        if (ad == null) return;
        ad.setAdInteractionListener(new AdInteractionListener() {
            @Override public void onAdError(AdError error) {
                if (getInteractionListener() != null) getInteractionListener().onAdFailed(PrimaryInterstitialAd.this);
                load();
            }
            @Override public void onAdImpression() { if (getInteractionListener() != null) getInteractionListener().onAdShown(PrimaryInterstitialAd.this); }
            @Override public void onAdClicked() { if (getInteractionListener() != null) getInteractionListener().onAdClicked(PrimaryInterstitialAd.this); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() {
                if (getInteractionListener() != null) getInteractionListener().onAdClosed(PrimaryInterstitialAd.this);
                load();
            }
        });
        ad.show();
        ad = null;
    }
}
