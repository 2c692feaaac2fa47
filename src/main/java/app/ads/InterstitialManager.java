/*
 * Keeps one shared full-screen ad, loaded through InterstitialAdWrapper and shown with show().
 * Load, click, display and hide callbacks are forwarded to the listener tagged with the static
 * placementName. Failed loads or displays are retried with exponential backoff on the main
 * handler, and hiding an ad triggers the next load. setAdUnitId loads straight away on the current
 * activity, whereas setAdUnitIdOnly only stores the id for a later load(activity).
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import app.ads3.InterstitialAdWrapper;
import app.crash.AppContextHolder;
import StringDecoder.StringDecoder;

/**
 * 插页广告管理器
 */
public class InterstitialManager {
    private InterstitialAdWrapper interstitialAd;
    /**
     * Epoch milliseconds of the last display or dismissal; 0 until the first display.
     */
    private long lastShownTime = 0L;
    private AdCallback listener = null;
    private String adUnitId = "";

    /**
     * Backoff exponent; reset to 0 after a successful load, display or hide.
     */
    private int retryAttempt = 0;
    private static String TAG = "";
    private static final InterstitialManager INSTANCE;

    /**
     * Static and set by show before the ad opens, so callbacks report the placement of the latest
     * show call; empty before any show.
     */
    public static String placementName = "";

    /**
     * One shared instance, so every retry reloads the current wrapper instead of creating a new
     * one.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new InterstitialManager();
    }

    private InterstitialManager() {
    }

    private void resetRetry() {
        retryAttempt = 0;
    }

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each successful pass replaces the previous wrapper with a new one bound to the given
     * activity.
     */
    private void loadAd(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (activity != null && !activity.isFinishing()) {
            interstitialAd = new InterstitialAdWrapper(adUnitId, activity);

            interstitialAd.setAdListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdLoaded(placementName);
                    }
                    resetRetry();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    if (listener != null) {
                        listener.onAdLoadFailed(placementName);
                    }
                    scheduleRetry();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdClicked(placementName);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdDisplayed(placementName);
                    }
                    recordShowTime();
                    resetRetry();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // The retry count is reset, then the next ad is loaded at once so one is ready
                    // for the following show.
                    resetRetry();
                    if (interstitialAd != null) {
                        interstitialAd.loadAd();
                    }
                    if (listener != null) {
                        listener.onAdHidden(placementName);
                    }
                    // Recorded again on hide, so lastShownTime ends up holding the dismissal time.
                    recordShowTime();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    // A display failure schedules a reload through the same backoff as a load
                    // failure.
                    scheduleRetry();
                }
            });


            interstitialAd.loadAd();
            return;
        }

        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    // 指数退避重试，最长间隔 2^9 秒
    private void scheduleRetry() {
        // The exponent is clamped at 9 before use and incremented after, so delays run 1 s, 2 s, 4
        // s and so on, then stay at 512 s; attempt 3 gives 8000 ms.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delay = (int) Math.pow(2.0, retryAttempt) * 1000;
        AppContextHolder.getMainHandler().postDelayed(retryRunnable, delay);
        retryAttempt++;
    }

    /**
     * Stores a new, non-empty id and loads it at once on AppContextHolder's current activity;
     * loadAd logs and returns when that activity is null or finishing.
     */
    public InterstitialManager setAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        this.adUnitId = adUnitId;
        StringDecoder.decode(new byte[]{}, "");
        loadAd(AppContextHolder.getCurrentActivity());
        return this;
    }


    public void recordShowTime() {
        this.lastShownTime = new Date().getTime();
    }

    public InterstitialManager setListener(AdCallback interstitialListener) {
        this.listener = interstitialListener;
        return this;
    }

    /**
     * placementName is set before showAdInActivity, so callbacks raised during the show carry this
     * placement; nothing happens when no ad is ready.
     */
    public void show(Activity activity, String placeName) {
        if (isReady(placeName)) {
            placementName = placeName;
            interstitialAd.showAdInActivity(activity, placeName);
        }
    }

    /**
     * True only when a wrapper exists and reports ready; the placement argument does not affect
     * the result.
     */
    public boolean isReady(String placement) {
        if (interstitialAd == null) return false;
        if (!interstitialAd.isReady()) return false;
        return true;
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    public InterstitialManager load(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * Stores the id without checks and without loading; the next load(activity) uses it.
     */
    public InterstitialManager setAdUnitIdOnly(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }
}
