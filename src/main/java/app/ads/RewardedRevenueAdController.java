/*
 * Loads and shows one rewarded ad through RewardedAdWrapper, forwarding events to an AdCallback
 * under the placement of the last show, and records the revenue and network name of each loaded
 * ad. An id must be set first, then load or setAdUnitIdAndLoad called. Failures retry with
 * exponential backoff, and a hidden ad reloads at once. isReady also acts as a watchdog that
 * reloads when a display has gone unhidden for more than 45 seconds. getRevenue reports the stored
 * value scaled by 1000.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.ads3.RewardedAdWrapper;
import app.crash.AppContextHolder;
import StringDecoder.StringDecoder;

public class RewardedRevenueAdController {
    private static final RewardedRevenueAdController instance = new RewardedRevenueAdController();
    private RewardedAdWrapper rewardedAd;
    private static String logTag = StringDecoder.decode(new byte[]{},"");
    /**
     * Set by show just before displaying and read by every callback; it is static and separate
     * from the other rewarded controller's field.
     */
    public static String currentPlacement = "";

    private String adUnitId = "";

    /**
     * Backoff exponent, capped at 9 by scheduleRetry and reset to 0 on load, display or hide.
     */
    private int retryAttempt = 0;
    /**
     * Epoch milliseconds of the last display, or 0 once hidden; isReady compares it against a
     * 45-second limit.
     */
    private long displayedAt = 0;

    private AdCallback listener = null;
    /**
     * Revenue of the most recently loaded ad as MaxAd reports it; it is 0 before any load and
     * after a failed one.
     */
    private double revenue = 0;

    public String getNetworkName() {
        return networkName;
    }

    /**
     * Network that served the last loaded ad; null before a load and after a failure, so
     * getNetworkName can return null.
     */
    private String networkName = null;

    /**
     * Reads the field when the delay fires, so it reloads whichever wrapper is current at that
     * moment.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null) {
                rewardedAd.load();
            }
        }
    };

    private RewardedRevenueAdController() {
    }

    private void scheduleRetry() {
        if(retryAttempt > 9) {
            retryAttempt = 9;
        }
        // Delay doubles from 1000 ms per retry and tops out at 2^9 * 1000 = 512000 ms, because the
        // exponent never exceeds 9.
        int scaledDelay = (int) (Math.pow(2, retryAttempt)) * 1000;
        AppContextHolder.getHandler().postDelayed(retryRunnable, scaledDelay);
        retryAttempt++;
    }

    public static RewardedRevenueAdController getInstance() {
        return instance;
    }

    private void loadAd(Activity activity) {
        // Exceptions from the checks, creation or load are printed and swallowed, so callers never
        // see them.
        try {
            // An empty id, an id equal to the decoded comparison string, or a missing or finishing
            // activity is logged, and nothing is loaded.
            if(TextUtils.isEmpty(adUnitId)) {
                Log.e(logTag, StringDecoder.decode(new byte[]{},""));
                return;
            }else if(TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{},""))) {
                Log.e(logTag, StringDecoder.decode(new byte[]{},""));
                return;
            }
            if(activity == null || activity.isFinishing()) {
                Log.e(logTag, StringDecoder.decode(new byte[]{},""));
                return;
            }
            // The created wrapper replaces the field that show, isReady and the retry runnable
            // use.
            rewardedAd = RewardedAdWrapper.create(adUnitId, activity);
            // Attach load/show listeners
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    displayedAt = System.currentTimeMillis();
                    if(listener != null) {
                        listener.onAdDisplayed(currentPlacement);
                    }
                    resetRetryAttempt();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Clearing the timestamp and reloading at once keeps an ad ready for the next
                    // show.
                    displayedAt = 0;
                    if (listener != null) {
                        listener.onAdHidden(currentPlacement);
                    }
                    resetRetryAttempt();
                    if (rewardedAd != null) {
                        rewardedAd.load();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if(listener != null) {
                        listener.onAdClicked(currentPlacement);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + maxError.getAdLoadFailureInfo());
                    // Display failures retry with backoff without notifying the listener.
                    scheduleRetry();
                }

                /**
                 * Loading failed
                 */
                @Override
                public void onAdLoadFailed(String s, MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + error.getMessage());
                    // Revenue and network are cleared so values from an earlier ad are not
                    // reported for a load that failed.
                    revenue = 0;
                    networkName = null;
                    if (listener != null) {
                        listener.onAdLoadFailed(currentPlacement);
                    }
                    scheduleRetry();
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Values are stored before the listener runs, so an onAdLoaded handler can
                    // already read getRevenue and getNetworkName.
                    if (ad != null) {
                        revenue = ad.getRevenue();
                        networkName = ad.getNetworkName();
                    }
                    if (listener != null) {
                        listener.onAdLoaded(currentPlacement);
                    }
                    resetRetryAttempt();
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    if (listener != null) {
                        listener.onUserRewarded(currentPlacement);
                    }
                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {}

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {}

            });
            rewardedAd.load();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void resetRetryAttempt() {
        this.retryAttempt = 0;
    }

    public RewardedRevenueAdController setAdUnitId(String id) {
        adUnitId = id;
        return this;
    }

    public RewardedRevenueAdController load(Activity activity) {
        loadAd(activity);
        return this;
    }

    public RewardedRevenueAdController setAdUnitIdAndLoad(String id) {
        // Empty or unchanged ids are ignored; a new id loads immediately using AppContextHolder's
        // current activity.
        if(TextUtils.isEmpty(id)) {
            StringDecoder.decode(new byte[]{},"");
            return this;
        }else if(TextUtils.equals(id, adUnitId)) {
            StringDecoder.decode(new byte[]{},"");
            return this;
        }
        adUnitId = id;
        StringDecoder.decode(new byte[]{},"");
        loadAd(AppContextHolder.getCurrentActivity());
        return this;
    }

    public RewardedRevenueAdController setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show(Activity activity, String placement) {
        // Shows only when ready, recording the placement first so every later callback reports it.
        if(isReady(placement)) {
            currentPlacement = placement;
            rewardedAd.show(activity, placement);
        }
    }

    public boolean isReady(String placement) {
        if(rewardedAd == null) {
            return false;
        }else if(rewardedAd.isReady()) {
            return true;
        }else {
            // An ad displayed more than 45 000 ms ago without a hide triggers a reload; the method
            // still returns false in that case.
            if(displayedAt > 0) {
                long diff = System.currentTimeMillis() - displayedAt;   // milliseconds
                if( diff > 45*1000) { // 45s
                    displayedAt = 0;
                    rewardedAd.load();
                }
            }
        }
        return false;
    }
    public double getRevenue() {
        // Scales the stored per-ad revenue by 1000 into a per-thousand figure, so 0.0025 becomes
        // 2.5. The value remains until the next load or failed load, even after the ad is shown.
        return revenue * 1000;
    }
}
