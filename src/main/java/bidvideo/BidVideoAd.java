// Drives the Bigo Ads SDK stand-in: a rewarded video of the bid response, for its placement and at its bid price.
package bidvideo;

import android.app.Activity;
import android.content.Context;

import ads.core.VideoAdBase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class BidVideoAd extends VideoAdBase {
    private RewardVideoAd ad;

    public BidVideoAd(Context context, String appKey, String bidId, String placementId, double price) {
        super(context, placementId, price);
        setLogTag(appKey);
    }

    @Override
    public void load() {
        setLoading(true);
        AdExecutor.getHandler().postDelayed(timeoutTask, timeoutMillis);
        new RewardVideoAdLoader.Builder().withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
            @Override
            public void onAdLoaded(RewardVideoAd loaded) {
                AdExecutor.getHandler().removeCallbacks(timeoutTask);
                ad = loaded;
                setLoading(false);
                if (getListener() != null) getListener().onLoaded(BidVideoAd.this);
            }

            @Override
            public void onError(AdError error) {
                AdExecutor.getHandler().removeCallbacks(timeoutTask);
                setLoading(false);
                if (getListener() != null) getListener().onError(error.getCode(), error.getMessage());
            }
        }).build().loadAd(new RewardVideoAdRequest.Builder().withSlotId(getAdId()).build());
    }

    @Override
    public boolean isReady() { return ad != null; }

    @Override
    public boolean isLoaded() { return ad != null; }

    @Override
    public void show(Activity activity, String placement) {
        if (ad == null) return;
        ad.setAdInteractionListener(new RewardAdInteractionListener() {
            @Override public void onAdRewarded() { }
            @Override public void onAdError(AdError error) { }
            @Override public void onAdImpression() { if (getAdListener() != null) getAdListener().onAdShown(BidVideoAd.this); }
            @Override public void onAdClicked() { if (getAdListener() != null) getAdListener().onAdClicked(BidVideoAd.this); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() { if (getAdListener() != null) getAdListener().onAdClosed(BidVideoAd.this); }
        });
        ad.show();
        ad = null;
    }
}
