// Drives the Bigo Ads SDK stand-in: the waterfall's default bid interstitial, loaded at once and again after each show; its bid hears the win or loss through app.ads4.EventType.
package adnetworks;

import android.app.Activity;
import android.content.Context;

import ads.WaterfallAd;
import app.ads4.EventType;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class DefaultAdEntry extends WaterfallAd {
    private InterstitialAd ad;

    public DefaultAdEntry(Context context, String adId) {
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
                EventType.getInstance().addBid(loaded.getBid());
                if (getListener() != null) getListener().onAdLoaded(DefaultAdEntry.this);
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
            @Override public void onAdImpression() { if (getListener() != null) getListener().onAdShown(DefaultAdEntry.this); }
            @Override public void onAdClicked() { if (getListener() != null) getListener().onAdClicked(DefaultAdEntry.this); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() {
                if (getListener() != null) getListener().onAdClosed(DefaultAdEntry.this);
                load();
            }
        });
        ad.show();
        ad = null;
    }
}
