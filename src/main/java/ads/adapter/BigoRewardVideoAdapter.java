/*
 * Adapts RewardAdManager, which loads Bigo reward videos, to CustomAdBase and keeps the AdBid of
 * the last loaded ad so callers can report auction results. The constructor creates the manager
 * with the app and placement ids. It then installs an AdEventCallback that sends load results to
 * getListener() and display-time events to getEventListener(). On close the eCPM is zeroed and a
 * new load starts at once, so the adapter refills itself after each showing. reportWin and
 * reportLoss act on whatever bid the latest onAdLoaded stored.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import ads.AdEventCallback;
import ads.RewardAdManager;
import ads.core.CustomAdBase;

import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

/**
 * Bigo 激励广告 CustomAd 适配器
 * 适配 RewardAdManager，实现 AdEventCallback 转换为 CustomAd 回调
 */
public class BigoRewardVideoAdapter extends CustomAdBase {

    private final RewardAdManager adLoader;
    /**
     * Bid of the most recently loaded ad. It is null before the first load or when that ad had no
     * bid, and then reportWin and reportLoss do nothing.
     */
    private AdBid bid;

    public BigoRewardVideoAdapter(Context context, String userKey, String appId, String posId) {
        super(context, userKey, posId);
        setLogTag(z.a.a(new byte[]{}, ""));
        adLoader = new RewardAdManager(appId, posId, true);
        setupListener();
    }

    private void setupListener() {
        if (adLoader == null) return;

        adLoader.setListener(new AdEventCallback<RewardVideoAd>() {
            @Override
            public void onAdClosed() {
                if (getEventListener() != null) getEventListener().onAdClosed(BigoRewardVideoAdapter.this);
                setEcpm(0);
                // Because this reloads right after close, isReady can become true again without
                // the caller calling load.
                load();
            }

            @Override
            public void onAdLoaded(RewardVideoAd ad) {
                // Overwritten on every load, so win and loss reports go to the latest ad; ad
                // itself is read without a null check.
                bid = ad.getBid();
                if (bid != null) {
                    // The bid price becomes the eCPM; with no bid the previous eCPM is kept.
                    setEcpm(bid.getPrice());
                }
                if (getListener() != null) getListener().onLoaded(BigoRewardVideoAdapter.this);
            }

            // onAdError has an empty body; only onError reaches the load listener.
            @Override
            public void onAdError(AdError error) {
            }

            @Override
            public void onError(AdError error) {
                if (getListener() != null) getListener().onError(BigoRewardVideoAdapter.this, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked() {
                if (getEventListener() != null) getEventListener().onAdClicked(BigoRewardVideoAdapter.this);
            }

            @Override
            public void onAdImpression() {
                // markLoaded is tied to the impression here, not to onAdLoaded.
                markLoaded();
                if (getEventListener() != null) getEventListener().onAdShown(BigoRewardVideoAdapter.this);
            }

            @Override
            public void onAdRewarded() {
                if (getEventListener() != null) getEventListener().onAdRewarded(BigoRewardVideoAdapter.this);
            }
        });
    }

    @Override
    public void load() {
        if (adLoader != null) {
            z.a.a(new byte[]{}, "");
            z.a.a(new byte[]{}, "");
            adLoader.loadAd();
        }
    }

    public void reportWin(double price, String currency) {
        // Price and currency reach the SDK unchanged.
        if (bid != null) bid.notifyWin(price, currency);
    }

    public void reportLoss(double price, String currency, int reason) {
        // Price, currency and the reason code reach the SDK unchanged.
        if (bid != null) bid.notifyLoss(price, currency, reason);
    }

    @Override
    public boolean isReady() {
        // Readiness is the manager's isAdLoaded result.
        return adLoader != null && adLoader.isAdLoaded();
    }

    @Override
    public void show(Activity activity, String unitCode) {
        // activity and unitCode are not used.
        if (adLoader != null) adLoader.showAd();
    }
}
