// Drives the Bigo Ads SDK stand-in: the exchange's bid interstitial, loaded at once and again after each show; its bid hears the win or loss through app.ads4.DebugLog.
package adunits;

import android.app.Activity;
import android.content.Context;

import adapi.Ad;
import app.ads4.DebugLog;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class ExchangeAd extends Ad {
    private InterstitialAd ad;

    public ExchangeAd(Context context, String adId) {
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
                DebugLog.getInstance().addBid(loaded.getBid());
                if (getAdListener() != null) getAdListener().onAdLoaded(ExchangeAd.this);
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
    public void show(Activity activity, String placement) {
        if (ad == null) return;
        ad.setAdInteractionListener(new AdInteractionListener() {
            @Override public void onAdError(AdError error) { load(); }
            @Override public void onAdImpression() { if (getAdListener() != null) getAdListener().onAdShown(ExchangeAd.this); }
            @Override public void onAdClicked() { if (getAdListener() != null) getAdListener().onAdClicked(ExchangeAd.this); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() {
                if (getAdListener() != null) getAdListener().onAdClosed(ExchangeAd.this);
                load();
            }
        });
        ad.show();
        ad = null;
    }
}
