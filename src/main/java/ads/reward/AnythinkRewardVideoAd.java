/*
 * Binds one TopOn placement id to the SDK's auto-load reward video API. load() registers
 * loadListener and adds the placement; show() plays it with eventListener; isReady() asks the SDK.
 * Both listeners report to the optional RewardVideoListener. Reward, close, click and play-start
 * events also send the ad's network, placement and revenue to Tracker. The placement id is the
 * only state that load, show and isReady share, so init or configure must set it first.
 */
package ads.reward;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import app.prefs.AppHolder;
import app.track2.Tracker;

import StringDecoder.StringDecoder;

/**
 * Thin wrapper around ATRewardVideoAutoAd for a single placement.
 */
public class AnythinkRewardVideoAd {

    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    /** Ad-unit ID passed to the ATRewardVideoAutoAd API for this instance. */
    private String placementId = null;

    /** Callback interface notified of ad lifecycle events. */
    private RewardVideoListener rewardListener = null;

    /** Listener forwarded to the TopOn SDK (AutoLoad variant) to receive ad events. */
    final ATRewardVideoAutoEventListener eventListener = new ATRewardVideoAutoEventListener() {
        // Notifies the listener of the reward, then tracks it.
        @Override
        public void onReward(ATAdInfo adInfo) {
            // The debug check reads the application from AppHolder on every callback; only
            // debuggable builds log.
            if (isDebuggable(AppHolder.getApplication())) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + adInfo.toString());
            }
            // The listener is optional; the tracking below runs whether or not one is set.
            if (rewardListener != null) {
                rewardListener.onAdRewarded();
            }
            // Track reward event
            reportAdEvent(adInfo.getAdNetworkType().toLowerCase(), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPublisherRevenue(), StringDecoder.decode(new byte[]{}, ""), placementId, adInfo.getAdNetworkType().toLowerCase(), adInfo.getNetworkPlacementId());
        }

        // A close goes to onAdClosed and is tracked like a reward.
        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            if (isDebuggable(AppHolder.getApplication())) {
                StringDecoder.decode(new byte[]{}, "");
                String message = StringDecoder.decode(new byte[]{}, "") + adInfo.toString();
            }
            if (rewardListener != null) {
                rewardListener.onAdClosed();
            }
            // Track close event
            reportAdEvent(adInfo.getAdNetworkType().toLowerCase(), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPublisherRevenue(), StringDecoder.decode(new byte[]{}, ""), placementId, adInfo.getAdNetworkType().toLowerCase(), adInfo.getNetworkPlacementId());
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            if (isDebuggable(AppHolder.getApplication())) {
                StringDecoder.decode(new byte[]{}, "");
                String message = StringDecoder.decode(new byte[]{}, "") + adInfo.toString();
            }
            // A click goes to onAdClicked and is tracked the same way.
            if (rewardListener != null) {
                rewardListener.onAdClicked();
            }
            // Track click event
            reportAdEvent(adInfo.getAdNetworkType().toLowerCase(), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPublisherRevenue(), StringDecoder.decode(new byte[]{}, ""), placementId, adInfo.getAdNetworkType().toLowerCase(), adInfo.getNetworkPlacementId());
        }

        // Play end neither notifies the listener nor tracks; completion is reported only through
        // onReward.
        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            if (isDebuggable(AppHolder.getApplication())) {
                StringDecoder.decode(new byte[]{}, "");
                String message = StringDecoder.decode(new byte[]{}, "") + adInfo.toString();
            }
        }

        // A failed play neither notifies the listener nor tracks, so the caller learns nothing
        // through this class.
        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo adInfo) {
            if (isDebuggable(AppHolder.getApplication())) {
                StringDecoder.decode(new byte[]{}, "");
                String message = StringDecoder.decode(new byte[]{}, "") + adInfo.toString();
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            if (isDebuggable(AppHolder.getApplication())) {
                StringDecoder.decode(new byte[]{}, "");
                String message = StringDecoder.decode(new byte[]{}, "") + adInfo.toString();
            }
            // The start of play is reported to the listener as an impression.
            if (rewardListener != null) {
                rewardListener.onAdImpression();
            }
            // Track impression event
            reportAdEvent(adInfo.getAdNetworkType().toLowerCase(), StringDecoder.decode(new byte[]{}, ""), placementId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPublisherRevenue(), StringDecoder.decode(new byte[]{}, ""), placementId, adInfo.getAdNetworkType().toLowerCase(), adInfo.getNetworkPlacementId());
        }
    };

    /**
     * Creates an AnythinkRewardVideoAd bound to the given placement ID.
     *
     * @param placementId    TopOn ad-unit ID for this placement.
     * @param isImmediateLoad if {@code true}, starts loading the ad immediately.
     */
    public AnythinkRewardVideoAd(String placementId, boolean isImmediateLoad) {
        // Constructor and configure share init, so an id is always stored the same way.
        init(placementId, isImmediateLoad);
    }

    /**
     * Re-initialises this instance with a new placement ID without triggering an
     * immediate load.
     *
     * @param placementId the new ad-unit identifier.
     */
    public void configure(String placementId) {
        // Only the id changes. No method in this class removes a placement from auto-load, so one
        // added earlier stays registered.
        init(placementId, false);
    }

    /**
     * Sets the placement ID and optionally triggers an immediate load.
     *
     * @param placementId    the ad-unit identifier to register.
     * @param isImmediateLoad if {@code true}, calls {@link #load()} immediately.
     */
    public void init(String placementId, boolean isImmediateLoad) {
        // The id is stored before any load, so load() registers the new placement.
        setPlacementId(placementId);
        if (isImmediateLoad) {
            load();
        }
    }

    /** Replaces the stored placement ID. */
    private void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Replaces the listener that will receive ad lifecycle callbacks.
     *
     * @param rewardListener the listener to notify, or {@code null} to remove.
     */
    public void setRewardListener(RewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Forwards an ad event with its network, placement and revenue details to the tracker.
     */
    private void reportAdEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        // Callers fill these slots with the lowercased network type as eventName, the placement id
        // as eventLabel and extra2, publisher revenue as eventValue, the network type again as
        // extra3, and the network placement id as extra4.
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);
    }

    /**
     * Returns {@code true} if the app is built as debuggable. All verbose
     * logging guards use this check.
     *
     * @param context any context (application or activity).
     * @return {@code true} when {@link ApplicationInfo#FLAG_DEBUGGABLE} is set.
     */
    private boolean isDebuggable(Context context) {
        // Masks flags with FLAG_DEBUGGABLE and compares against 0, testing only that bit.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Registers the placement ID with {@code ATRewardVideoAutoAd} to enable the SDK's
     * built-in auto-load mechanism.
     *
     * @param placementId the ad-unit identifier to load.
     */
    private void loadAd(String placementId) {
        // Register the auto-load listener with the SDK
        ATRewardVideoAutoAd.init(AdExecutor.getContext(), null, loadListener);
        // Add placement ID to auto-load
        ATRewardVideoAutoAd.addPlacementId(placementId);
    }

    /**
     * Shows the loaded reward video ad for the configured placement.
     *
     * @param activity the Activity context required by the ad SDK.
     */
    public void show(Activity activity) {
        // Show the video using the configured placementId
        ATRewardVideoAutoAd.show(activity, placementId, eventListener);
    }

    /** Returns {@code true} when the ad SDK reports an ad is ready for this placement. */
    public boolean isReady() {
        // Asks the SDK by the stored id; before init sets one, the id is null.
        return ATRewardVideoAutoAd.isAdReady(placementId);
    }

    /** Triggers an ad load for the configured placement ID. */
    public void load() {
        // Each call repeats both SDK registrations for the current id. configure followed by load
        // is how a new id enters auto-load.
        loadAd(placementId);
    }

    /**
     * Listener for {@code ATRewardVideoAutoAd} load lifecycle events.
     *
     * <p>{@link ATRewardVideoAutoLoadListener#onRewardVideoAutoLoaded} passes the
     * top ad info of the loaded placement to the reward listener.
     */
    final public ATRewardVideoAutoLoadListener loadListener = new ATRewardVideoAutoLoadListener() {
        @Override
        public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
            // Load failures never reach the reward listener; only debuggable builds look at the
            // error.
            if (isDebuggable(AppHolder.getApplication())) {
                if (adError != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    String message = StringDecoder.decode(new byte[]{}, "") + placementId + StringDecoder.decode(new byte[]{}, "") + adError.getFullErrorInfo();
                }
            }
        }

        @Override
        public void onRewardVideoAutoLoaded(String placementId) {
            // The status is fetched before the listener check, so it is queried even when nobody
            // is listening.
            ATAdStatusInfo statusInfo = ATRewardVideoAutoAd.checkAdStatus(placementId);
            if (rewardListener != null) {
                // With no listener or no status, the load goes unreported.
                if (statusInfo != null) {
                    if (isDebuggable(AppHolder.getApplication())) {
                        ATAdInfo adInfo = statusInfo.getATTopAdInfo();
                        if (adInfo != null) {
                            StringDecoder.decode(new byte[]{}, "");
                            String message = StringDecoder.decode(new byte[]{}, "") + adInfo.getEcpmPrecision() + StringDecoder.decode(new byte[]{}, "") + adInfo.getEcpm();
                        }
                    }
                    // Passed on as the SDK returns it; only the debug branch checks it for null,
                    // so the listener may receive null.
                    rewardListener.onAdLoaded(statusInfo.getATTopAdInfo());
                }
            }
        }
    };

}
