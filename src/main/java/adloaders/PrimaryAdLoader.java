// Drives the Bigo Ads SDK stand-in: the primary splash ad of the app id and slot, at its bid price; it asks its manager for a load once set up and after each show.
package adloaders;

import android.app.Activity;
import android.content.Context;

import ads.core.SplashAdBase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public class PrimaryAdLoader extends SplashAdBase {
    private SplashAd ad;

    public PrimaryAdLoader(Context context, String sdkTag, String appId, String slotId) {
        super(context, appId, slotId);
        setLogTag(sdkTag);
        AdExecutor.getHandler().post(this::request);
    }

    private void request() {
        if (getAdInstance() != null) getAdInstance().onAdRequest(this);
    }

    @Override
    public void load() {
        setLoading(true);
        new SplashAdLoader.Builder().withAdLoadListener(new AdLoadListener<SplashAd>() {
            @Override
            public void onAdLoaded(SplashAd loaded) {
                ad = loaded;
                setLoading(false);
                setEcpm(loaded.getBid().getPrice());
                if (getListener() != null) getListener().onLoaded(PrimaryAdLoader.this);
            }

            @Override
            public void onError(AdError error) {
                setLoading(false);
                if (getListener() != null) getListener().onError(PrimaryAdLoader.this, error.getCode(), error.getMessage());
            }
        }).build().loadAd(new SplashAdRequest.Builder().withSlotId(getPlacementId()).build());
    }

    @Override
    public boolean isReady() { return ad != null; }

    @Override
    public boolean isLoaded() { return ad != null; }

    @Override
    public void show(Activity activity, String placement) {
        if (ad == null) return;
        ad.setAdInteractionListener(new SplashAdInteractionListener() {
            @Override public void onAdSkipped() { }
            @Override public void onAdFinished() { }
            @Override public void onAdError(AdError error) { request(); }
            @Override public void onAdImpression() { if (getAdInstance() != null) getAdInstance().onAdShown(PrimaryAdLoader.this); }
            @Override public void onAdClicked() { if (getAdInstance() != null) getAdInstance().onAdClicked(PrimaryAdLoader.this); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() {
                if (getAdInstance() != null) getAdInstance().onAdClosed(PrimaryAdLoader.this);
                request();
            }
        });
        ad.show();
        ad = null;
    }
}
