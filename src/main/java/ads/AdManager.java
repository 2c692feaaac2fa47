/*
 * Manages one Bigo rewarded-video ad and one interstitial ad for the whole app, from SDK start-up
 * to loading, showing and reloading. init stores the context and slot ids, then starts the SDK,
 * and only its completion callback sets the initialized flag and starts the first loads. Each ad
 * type keeps a cached ad, a loading flag, a shown flag and an 8-second main-thread timeout that
 * clears the loading flag. Callers poll isRewardReady or isInterstitialReady, and a false answer
 * also starts a load. Each closed ad triggers the next load, and SDK events are forwarded to
 * Tracker and to the single optional AdEventCallback.
 */
package ads;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads2.RemoteConfig;
import StringDecoder.StringDecoder;
import ads.listener.ListenerRegistry;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;
import app.track2.Tracker;

public class AdManager {
    /**
     * Static value passed as the category to every logAdEvent call in this class.
     */
    private static String category = StringDecoder.decode(new byte[]{}, "");

    /**
     * Bound to the main looper, so both load timeouts run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AdManager instance = null;
    /**
     * May be null; every callback checks it before forwarding, so events are dropped until
     * setListener is called.
     */
    private AdEventCallback listener;
    /**
     * Set at the very start of init, even when init returns early because appId is rejected.
     */
    private Context context;

    // Reward
    private RewardVideoAd rewardedAd;
    /**
     * True from the moment a request is sent until a result arrives, the 8-second timeout fires,
     * or cancelRewardTimeout runs; while true, loadRewardedAd returns at once.
     */
    private boolean rewardLoading = false;
    /**
     * Set only in the SDK's onInitialized callback; both load methods do nothing until then.
     */
    private boolean initialized = false;
    private boolean debug = false;
    /**
     * True from the ad's impression until it closes or fails, so no new rewarded ad is requested
     * while one is on screen.
     */
    private boolean rewardShown = false;
    /**
     * Null until init runs; loadRewardedAd skips loading while it is empty.
     */
    private String rewardSlotId = null;
    // Clears the loading flag if no load result arrives in time
    private Runnable rewardTimeout = new Runnable() {
        @Override
        public void run() {
            rewardLoading = false;
        }
    };

    // Interstitial
    private InterstitialAd interstitialAd;
    /**
     * Plays the same role for interstitials as rewardLoading does for rewarded ads.
     */
    private boolean interstitialLoading = false;
    /**
     * Set on impression and cleared on close or error; it blocks interstitial loads while an ad is
     * on screen.
     */
    private boolean interstitialShown = false;
    private String interstitialSlotId = null;
    // Clears the loading flag if no load result arrives in time
    private Runnable interstitialTimeout = new Runnable() {
        @Override
        public void run() {
            interstitialLoading = false;
        }
    };

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private AdManager() {
    }

    private void setInterstitialSlotId(String slotId) {
        interstitialSlotId = slotId;
    }

    /**
     * Reports whether the device has a usable connection. The active network must exist and be
     * available. Then, on API 21 and above, at least one non-VPN network must be in the CONNECTED
     * state; on older versions any connected NetworkInfo is enough. Any exception is printed and
     * treated as no network.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            // The system-service name comes from StringDecoder, and the result is cast to
            // ConnectivityManager; a null service means no network.
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivity == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo =
                    connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            if ((!activeNetworkInfo.isAvailable())) {
                return false;
            }
            // Example: on API 21+, with Wi-Fi connected and a VPN on top, the Wi-Fi entry is not
            // of type VPN and is CONNECTED, so the method returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivity.getAllNetworks();
                int networkCount = networks.length;
                for (int index = 0; index < networkCount; index++) {
                    NetworkInfo networkInfo = connectivity.getNetworkInfo(networks[index]);
                    if (networkInfo != null) {
                        // VPN connections do not count as a usable network
                        if (networkInfo.getType() != ConnectivityManager.TYPE_VPN
                                && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                }
            } else {
                // Pre-Lollipop path; getAllNetworkInfo can return null, which falls through to
                // false.
                NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    int infoCount = allNetworkInfo.length;
                    for (int index = 0; index < infoCount; index++) {
                        NetworkInfo info = allNetworkInfo[index];
                        if (info.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure such as a missing permission or a null context ends in false rather than
            // propagating to the caller.
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Requests a rewarded ad only when every guard passes, in this order: the SDK is initialized,
     * a slot id is set, no load is in flight, the network is available, and no rewarded ad is on
     * screen. Any failed guard returns silently; no callback fires.
     */
    private void loadRewardedAd() {

        if (!initialized) {
            return;
        }
        // Rejects both an empty slot id and one equal to the StringDecoder value.
        if (TextUtils.isEmpty(rewardSlotId) || TextUtils.equals(rewardSlotId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        if (rewardLoading) {
            return;
        }
        if (!isNetworkAvailable(context)) {
            return;
        }
        if (rewardShown) {
            return;
        }

        // Set before the request is built, so a second call made while this load is pending is
        // turned away by the guard above.
        rewardLoading = true;
        final RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(rewardSlotId)
                .build();

        final RewardVideoAdLoader rewardedLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
                    @Override
                    public void onAdLoaded(RewardVideoAd ad) {
                        StringDecoder.decode(new byte[]{}, "");
                        // Clears the loading flag and the pending timeout before the ad is stored,
                        // so a late timeout cannot run after a successful load.
                        cancelRewardTimeout();
                        rewardedAd = ad;
                        // The interaction listener is attached before the app's listener hears
                        // onAdLoaded, so events from an immediate show are still caught.
                        rewardedAd.setAdInteractionListener(new RewardAdInteractionListener() {
                            @Override
                            public void onAdImpression() {
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), rewardSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        rewardSlotId);
                                // Marks the ad as on screen, which blocks loadRewardedAd until
                                // close or error.
                                rewardShown = true;
                                if (listener != null) {
                                    listener.onAdImpression();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), rewardSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        rewardSlotId);
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                                if (listener != null) {
                                    listener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), rewardSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        rewardSlotId);
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                                // The shown flag and the cached ad are cleared before the reload
                                // below, because loadRewardedAd returns early while rewardShown is
                                // true.
                                rewardShown = false;
                                rewardedAd = null;
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                // Resets rewardLoading so the reload that follows is not blocked
                                // by a stale flag.
                                cancelRewardTimeout();
                                loadRewardedAd();
                            }

                            @Override
                            public void onAdRewarded() {
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), rewardSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        rewardSlotId);
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                                if (listener != null) {
                                    listener.onAdRewarded();
                                }
                            }

                            @Override
                            public void onAdOpened() {
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                            }

                            @Override
                            public void onAdError(AdError error) {
                                // On a display error the state is reset but no reload is started;
                                // the next isRewardReady call starts one.
                                cancelRewardTimeout();
                                rewardShown = false;
                                rewardedAd = null;
                                String message = StringDecoder.decode(new byte[]{}, "") + error.getCode()
                                        + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                                if (listener != null) {
                                    listener.onAdError(error);
                                }
                            }
                        });
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onError(AdError error) {
                        String message = StringDecoder.decode(new byte[]{}, "") + error.getCode()
                                + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                        // A failed load leaves no cached ad and no automatic retry; the next
                        // isRewardReady call tries again.
                        rewardedAd = null;
                        cancelRewardTimeout();
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                })
                .build();

        rewardedLoader.loadAd(adRequest);
        // If no result arrives within 8000 ms, the timeout clears rewardLoading so a later call
        // can retry. The SDK request itself is not cancelled.
        handler.postDelayed(rewardTimeout, 8000);
    }

    private void setRewardSlotId(String slotId) {
        rewardSlotId = slotId;
    }

    /**
     * Clears the loading flag and removes any pending rewardTimeout; callers use it on every load
     * outcome and before reloading.
     */
    private void cancelRewardTimeout() {
        try {
            rewardLoading = false;
            handler.removeCallbacks(rewardTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interstitial counterpart of cancelRewardTimeout.
     */
    private void cancelInterstitialTimeout() {
        try {
            interstitialLoading = false;
            handler.removeCallbacks(interstitialTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard chain as loadRewardedAd, using the interstitial slot id and the interstitial
     * flags.
     */
    private void loadInterstitialAd() {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(interstitialSlotId) || TextUtils.equals(interstitialSlotId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (interstitialLoading) {
            return;
        }
        if (!isNetworkAvailable(context)) {
            return;
        }
        if (interstitialShown) {
            return;
        }
        interstitialLoading = true;
        final InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder()
                .withSlotId(interstitialSlotId)
                .build();

        final InterstitialAdLoader interstitialLoader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                    @Override
                    public void onAdLoaded(@NonNull final InterstitialAd ad) {
                        StringDecoder.decode(new byte[]{}, "");
                        // Here the ad is stored and the timeout cancelled, but the app listener
                        // gets no onAdLoaded call; callers learn of the ad through
                        // isInterstitialReady.
                        interstitialAd = ad;
                        cancelInterstitialTimeout();
                        interstitialAd.setAdInteractionListener(new AdInteractionListener() {
                            @Override
                            public void onAdImpression() {
                                // Setting the shown flag here blocks interstitial loads until the
                                // ad closes or fails.
                                interstitialShown = true;
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), interstitialSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        interstitialSlotId);
                                if (listener != null) {
                                    listener.onAdImpression();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), interstitialSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        interstitialSlotId);
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                                if (listener != null) {
                                    listener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdOpened() {
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                            }

                            @Override
                            public void onAdClosed() {
                                // The listener is told about the close before the event is
                                // reported; the shown flag is cleared only afterwards, just before
                                // the reload.
                                interstitialAd = null;
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                logAdEvent(category, StringDecoder.decode(new byte[]{}, ""));
                                reportAdEvent(StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), interstitialSlotId, StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                        interstitialSlotId);
                                // Must happen before loadInterstitialAd, whose guard returns while
                                // interstitialShown is true.
                                interstitialShown = false;
                                cancelInterstitialTimeout();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdError(@NonNull AdError error) {
                                cancelInterstitialTimeout();
                                interstitialShown = false;
                                interstitialAd = null;
                                String message = StringDecoder.decode(new byte[]{}, "") + error.getCode()
                                        + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                                if (listener != null) {
                                    listener.onAdError(error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull AdError error) {
                        String message = StringDecoder.decode(new byte[]{}, "") + error.getCode()
                                + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                        // A failed interstitial load is not passed to the listener and is not
                        // retried until isInterstitialReady is called again.
                        interstitialAd = null;
                        cancelInterstitialTimeout();
                    }
                })
                .build();

        interstitialLoader.loadAd(adRequest);
        // Same 8000 ms timeout rule as for rewarded ads.
        handler.postDelayed(interstitialTimeout, 8000);
    }


    /**
     * Builds the SDK configuration from the app id and the app's debuggable flag. When
     * RemoteConfig supplies a non-empty privacy version, that version is added as an extra under a
     * key from StringDecoder; otherwise the extra is left out.
     */
    private AdConfig buildAdConfig(String appId) {
        String agreePrivacyStrategyRes = RemoteConfig.getInstance().getPrivacyVersion();
        if (TextUtils.isEmpty(agreePrivacyStrategyRes)) {
            return new AdConfig.Builder()
                    .setAppId(appId)
                    .setDebug(isDebuggable(context))
                    .build();
        }
        return new AdConfig.Builder()
                .setAppId(appId)
                .setDebug(isDebuggable(context))
                .addExtra(StringDecoder.decode(new byte[]{}, ""), agreePrivacyStrategyRes)
                .build();

    }


    /**
     * Passes all ten arguments unchanged and in the same order to Tracker.sendDetailedEvent. Every
     * call in this class sends 0 as the value and the slot id as both the label and the last
     * extra.
     */
    private void reportAdEvent(String eventName, String eventTag, String eventLabel,
                               String eventClass, String eventDomain, double eventValue, String extra1,
                               String extra2, String extra3, String extra4) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue,
                extra1, extra2, extra3, extra4);
    }


    /**
     * Example: if the flags contain FLAG_DEBUGGABLE, the masked result is non-zero and the method
     * returns true; if they don't, it is 0 and returns false.
     */
    private boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Lazy singleton: the first call creates the instance and later calls return that same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns true only when a rewarded ad is cached. Otherwise it tries to start a load and
     * returns false, so polling also drives loading. Example: a call right after init completes,
     * with no ad yet, returns false and starts a load; further calls during that load also return
     * false, and the loading flag keeps them from sending more requests.
     */
    public boolean isRewardReady() {
        if (rewardedAd != null) {
            return true;
        } else {
            loadRewardedAd();
            return false;
        }
    }

    /**
     * Does nothing when no interstitial is cached; the cached reference is cleared only by the
     * close or error callbacks.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Does nothing when no rewarded ad is cached; rewardedAd stays set until onAdClosed or
     * onAdError clears it.
     */
    public void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.show();
        }
    }

    /**
     * Interstitial counterpart of isRewardReady: true if an ad is cached, otherwise it starts a
     * load and returns false.
     */
    public boolean isInterstitialReady() {
        if (interstitialAd != null) {
            return true;
        } else {
            loadInterstitialAd();
            return false;
        }
    }

    /**
     * Must be called before any ad can load. An appId that is empty or equals the StringDecoder
     * value ends the call before the slot ids are stored or the SDK is started.
     */
    public void init(Application context, String appId, String rewardSlotId, String interstitialSlotId) {
        this.context = context;
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }
        // The slot ids are stored before SDK start-up, so the loads run from onInitialized can
        // read them.
        debug = isDebuggable(context);
        setRewardSlotId(rewardSlotId);
        setInterstitialSlotId(interstitialSlotId);
        BigoAdSdk.initialize(this.context, buildAdConfig(appId), new BigoAdSdk.InitListener() {
            @Override
            public void onInitialized() {
                // The registry is notified with the appId before the initialized flag is set.
                ListenerRegistry.getInstance().notifyReady(appId);
                // Must be set before the two load calls that follow, because both return
                // immediately while initialized is false.
                initialized = true;
                loadRewardedAd();
                loadInterstitialAd();
            }
        });
    }

    /**
     * Replaces any earlier listener, since only one can be registered at a time; passing null
     * stops all forwarding.
     */
    public void setListener(AdEventCallback listener) {
        this.listener = listener;
    }

    private void logAdEvent(String category, String action) {
    }

}
