/*
 * Connects the ad manager's callbacks to the ad settings manager and revenue trackers, and posts
 * setting updates onto the ad executor's handler. AdBridge is an eagerly created singleton whose
 * bind() shows the ad manager's view and installs every listener, so no callback defined here is
 * registered until bind() runs. Each callback receives an ad type string and passes it to one
 * AdSettingsManager record method, so the mapping from event to record method lives entirely in
 * bind(). The cache key and splash id methods apply their update later on the handler's thread,
 * not on the caller's.
 */
package bridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import adevents.AdEventListener;
import adsdk.AdManager;
import StringDecoder.StringDecoder;
import dispatch.IdDispatcher;
import events.IdListener;
import offerwall.RewardListener;
import offerwall.StatusListener;
import ads.waterfall.RetentionTracker;
import analytics.RevenueTracker;
import app.ads2.AdSettingsManager;
import callbacks.TextListener;
import banner.BannerListener;

/**
 * Wires the ad manager's callbacks to the ad settings manager.
 */
public class AdBridge {

    /**
     * Created when the class loads; the private constructor keeps this the single instance.
     */
    private static final AdBridge INSTANCE = new AdBridge();

    private AdBridge() {

    }

    public static final AdBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the ad manager into the container first, then installs the id listener, the three
     * event listeners and the banner, text, reward and native callbacks.
     */
    public void bind(Activity activity, ViewGroup container) {

        AdManager.getInstance().showInto(activity, container);

        // Each dispatched id goes to three places in turn: the app-open unit id setting, the JSON
        // revenue tracker from analytics, and the ad revenue tracker in revenue.tracking, a
        // different class with the same simple name.
        IdDispatcher.setListener(new IdListener() {

            @Override
            public void onEvent(String id) {

                AdSettingsManager.getInstance().setAppOpenUnitId(id);
                RevenueTracker.getInstance().trackRevenueJson(id);
                revenue.tracking.RevenueTracker.getInstance().trackAdRevenue(id);

            }

        });

        // If any of these three registrations throws, the stack trace is printed and the rest of
        // this block is skipped, but the banner, text, reward and native callbacks below are still
        // installed.
        try {
            AdManager.getInstance().addListener(new AdEventListener() {

                // Only cancel, fail, impression and dismiss are recorded here; shown and rewarded
                // are ignored by this listener.
                @Override
                public void onAdCancelled(String adType) {
                    AdSettingsManager.getInstance().recordCancel(adType);
                }

                @Override
                public void onAdShown(String adType) {

                }

                @Override
                public void onAdRewarded(String adType) {

                }

                @Override
                public void onAdFailed(String adType) {
                    // A failure also notifies the retention tracker through onAppLaunch before the
                    // failure is recorded.
                    RetentionTracker.getInstance().onAppLaunch();
                    AdSettingsManager.getInstance().recordFail(adType);
                }

                @Override
                public void onAdImpression(String adType) {

                    AdSettingsManager.getInstance().recordImpression(adType);

                }

                @Override
                public void onAdDismissed(String adType) {
                    AdSettingsManager.getInstance().recordDismiss(adType);
                }


            });

            // The state listener reuses the same interface but maps failed to recordClose,
            // impression to recordClick and dismissed to recordRequest; the other events are
            // ignored.
            AdManager.getInstance().setStateListener(new AdEventListener() {
                @Override
                public void onAdCancelled(String adType) {

                }

                @Override
                public void onAdShown(String adType) {
                }

                @Override
                public void onAdRewarded(String adType) {

                }

                @Override
                public void onAdFailed(String adType) {
                    AdSettingsManager.getInstance().recordClose(adType);
                }

                @Override
                public void onAdImpression(String adType) {
                    AdSettingsManager.getInstance().recordClick(adType);
                }

                @Override
                public void onAdDismissed(String adType) {
                    AdSettingsManager.getInstance().recordRequest(adType);
                }

            });

            // The third listener maps failed to recordStart, impression to recordPause and
            // dismissed to recordResume; cancel, shown and rewarded are ignored.
            AdManager.getInstance().setListener(new AdEventListener() {
                @Override
                public void onAdCancelled(String adType) {

                }

                @Override
                public void onAdShown(String adType) {

                }

                @Override
                public void onAdRewarded(String adType) {

                }

                @Override
                public void onAdFailed(String adType) {
                    AdSettingsManager.getInstance().recordStart(adType);
                }

                @Override
                public void onAdImpression(String adType) {
                    AdSettingsManager.getInstance().recordPause(adType);
                }

                @Override
                public void onAdDismissed(String adType) {
                    AdSettingsManager.getInstance().recordResume(adType);
                }

            });

        } catch (Exception e) {

            e.printStackTrace();

        }

        // All four banner events go to recordSkip, so the settings manager receives the same call
        // whichever banner event fired.
        AdManager.getInstance().setBannerCallback(new BannerListener() {

            @Override
            public void onLoaded(String adType) {

                AdSettingsManager.getInstance().recordSkip(adType);

            }

            @Override
            public void onShown(String adType) {

                AdSettingsManager.getInstance().recordSkip(adType);

            }

            @Override
            public void onClicked(String adType) {

                AdSettingsManager.getInstance().recordSkip(adType);

            }

            @Override
            public void onFailed(String adType) {

                AdSettingsManager.getInstance().recordSkip(adType);

            }

        });

        // Each text callback becomes an ad request for that type.
        AdManager.getInstance().setAdCallback(new TextListener() {
            @Override
            public void onText(String adType) {

                AdSettingsManager.getInstance().requestAd(adType);

            }
        });

        // The show and load events go to recordShow and recordLoad respectively.
        AdManager.getInstance().setRewardCallback(new StatusListener() {

            @Override
            public void onShow(String adType) {

                AdSettingsManager.getInstance().recordShow(adType);

            }

            @Override
            public void onLoad(String adType) {

                AdSettingsManager.getInstance().recordLoad(adType);

            }

        });

        // The native callback's onReward is recorded through recordError for that type.
        AdManager.getInstance().setNativeCallback(new RewardListener() {
            @Override
            public void onReward(String adType) {
                AdSettingsManager.getInstance().recordError(adType);
            }
        });

    }

    /**
     * Stores the message as the cache key on the handler's thread; the call returns before the
     * update happens.
     */
    public void forwardToHub(String message) {
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSettingsManager.getInstance().setCacheKey(message);
            }

        });
    }

    /**
     * Chooses one of two fixed unit id strings by the flag and sets it as the splash unit id on
     * the handler's thread.
     */
    public void notifyFlag(final boolean value) {
        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String key = value ?
                        StringDecoder.decode(new byte[]{}, "") :
                        StringDecoder.decode(new byte[]{}, "");
                AdSettingsManager.getInstance().setSplashUnitId(key);
            }

        });
    }

    /**
     * Posts the deep link only while the gate is open.
     */
    public void notifyIfGated(final String deepLink) {

        // The gate is read on the caller's thread at call time; if it closes after the post, the
        // queued update still runs.
        if (!AdGate.isOpen()) {
            return;
        }

        AdExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdSettingsManager.getInstance().setCacheKey(deepLink);
            }
        });

    }
}
