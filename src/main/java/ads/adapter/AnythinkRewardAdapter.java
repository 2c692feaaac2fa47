/*
 * Adapts AnythinkRewardVideoAd to CustomAdBase by mapping its RewardVideoListener events onto the
 * base-class listeners. The constructor creates the final loader with the ad unit and a true flag,
 * then attaches the listener. onAdLoaded and onError go to getListener(), and clicks, impressions,
 * rewards and closes go to getEventListener(). The eCPM is taken from ATAdInfo on load and reset
 * to zero on close.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import ads.core.CustomAdBase;
import ads.reward.AnythinkRewardVideoAd;
import ads.reward.RewardVideoListener;

import com.anythink.core.api.ATAdInfo;

import sg.bigo.ads.api.AdError;

/**
 * Anythink 激励广告 CustomAd 适配器
 */
public class AnythinkRewardAdapter extends CustomAdBase {

    private final AnythinkRewardVideoAd adLoader;

    public AnythinkRewardAdapter(Context context, String userKey, String adUnit) {
        super(context, userKey, adUnit);
        setLogTag(z.a.a(new byte[]{}, ""));
        adLoader = new AnythinkRewardVideoAd(adUnit, true);
        setupListener();
    }

    private void setupListener() {
        if (adLoader == null) return;

        adLoader.setRewardListener(new RewardVideoListener() {
            @Override
            public void onAdLoaded(ATAdInfo adInfo) {
                if (adInfo != null) {
                    setEcpm(adInfo.getEcpm());
                }
                if (getListener() != null) getListener().onLoaded(AnythinkRewardAdapter.this);
            }

            // onAdError has an empty body; only onError reaches the load listener.
            @Override
            public void onAdError(AdError adError) {
            }

            @Override
            public void onError(AdError adError) {
                // The error's code and message are read directly, so this expects a non-null
                // AdError.
                if (getListener() != null)
                    getListener().onError(AnythinkRewardAdapter.this, adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdClicked() {
                if (getEventListener() != null) getEventListener().onAdClicked(AnythinkRewardAdapter.this);
            }

            @Override
            public void onAdImpression() {
                // Impressions are reported to the event listener as onAdShown.
                if (getEventListener() != null) getEventListener().onAdShown(AnythinkRewardAdapter.this);
            }

            @Override
            public void onAdRewarded() {
                if (getEventListener() != null) getEventListener().onAdRewarded(AnythinkRewardAdapter.this);
            }

            @Override
            public void onAdClosed() {
                if (getEventListener() != null) getEventListener().onAdClosed(AnythinkRewardAdapter.this);
                // The eCPM stays zero until the next onAdLoaded brings a non-null ATAdInfo.
                setEcpm(0);
            }
        });
    }

    @Override
    public void load() {
    }

    @Override
    public boolean isReady() {
        // Readiness comes entirely from the loader; false when the loader is missing.
        return adLoader != null && adLoader.isReady();
    }

    @Override
    public void show(Activity activity, String unitCode) {
        // Only the activity is passed on; unitCode is not used.
        if (adLoader != null) adLoader.show(activity);
    }
}
