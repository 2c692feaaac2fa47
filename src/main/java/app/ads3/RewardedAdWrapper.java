/*
 * Wraps one MaxRewardedAd behind a small API. Callers obtain it through create, attach a listener,
 * call load, poll isReady and then show with a placement, while every paid impression's revenue
 * goes straight to AdEventLogger.logRevenue.
 */
package app.ads3;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Wrapper class for rewarded ad
 */
public class RewardedAdWrapper {
    private final MaxRewardedAd rewardedAd;

    private RewardedAdWrapper(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // The revenue listener is set in the constructor, so revenue is reported from the first
        // load, whatever listener the caller attaches later.
        rewardedAd.setRevenueListener(AdEventLogger::logRevenue);
    }

    public static RewardedAdWrapper create(String adUnitId, Activity activity) {
        return new RewardedAdWrapper(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        rewardedAd.setListener(listener);
    }

    public void load() {
        rewardedAd.loadAd();
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void show(Activity activity, String placement) {
        rewardedAd.showAd(placement);
    }
}
