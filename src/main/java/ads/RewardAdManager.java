/*
 * Loads and shows one rewarded video ad for a single slot, gated on SDK readiness, network state
 * and its own flags. Construction goes through initialize, which either marks the manager ready at
 * once or registers it with ListenerRegistry so that onReady arrives later and starts a load.
 * loadAd sends one request and keeps the result in rewardAd. It also attaches interaction
 * callbacks that send tracking events and forward each event to the optional AdEventCallback. The
 * loading flag blocks overlapping requests and is cleared by the load result or an 8-second
 * timeout, while shown blocks reloads from impression until close or error.
 */
package ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

import ads.listener.AdSlotListener;
import ads.listener.ListenerRegistry;
import app.prefs.AppHolder;
import app.track2.Tracker;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import StringDecoder.StringDecoder;

public class RewardAdManager implements AdSlotListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a request is sent until its result arrives or the timeout fires; loadAd
     * returns early while it is set.
     */
    private boolean loading = false;
    /**
     * Set once the SDK is initialized, either directly in initialize or through onReady; until
     * then loadAd does nothing.
     */
    private boolean ready = false;
    private boolean pending = false;
    /**
     * True between impression and close or error; while set, loadAd refuses to fetch another ad.
     */
    private boolean shown = false;
    /**
     * The ad waiting to be shown, or null. It is cleared on impression, close and any error, so it
     * never refers to an ad that has already been displayed.
     */
    private RewardVideoAd rewardAd;
    private String appId = null;
    // Clears the loading flag if the load request does not answer in time
    private Runnable clearLoadingRunnable = new Runnable() {

        @Override
        public void run() {
            loading = false;
        }
    };
    /**
     * Posted after a load error with code 1000; it reruns loadAd, which still passes through all
     * of its gates.
     */
    private Runnable retryLoadRunnable = new Runnable() {

        @Override
        public void run() {
            loadAd();
        }
    };

    /**
     * Counts consecutive code-1000 failures and is reset to 0 on a successful load. With
     * maxRetries 3, retries follow the first and second failures (counts 1 and 2), but not the
     * third, because 3 < 3 is false.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;
    /**
     * Optional; every forwarding call checks it for null first.
     */
    private AdEventCallback<RewardVideoAd> listener = null;
    private static String eventTag = StringDecoder.decode(new byte[]{}, "");
    private String slotId = null;

    public RewardAdManager(String appId, String slotId) {
        setup(appId, slotId);
    }

    /**
     * Also removes the pending timeout, so a timeout left over from this request cannot clear the
     * flag while a later request is running.
     */
    private void cancelLoadTimeout() {
        try {
            this.loading = false;
            this.mainHandler.removeCallbacks(clearLoadingRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    private void logEvent(String tag, String message) {
    }


    /**
     * Passes all ten arguments unchanged to Tracker.sendDetailedEvent.
     */
    private void trackEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);
    }

    /**
     * True when the app's FLAG_DEBUGGABLE bit is set.
     */
    private boolean isDebuggable(Context context) {
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            if (!info.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivityManager.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network mNetwork : networks) {
                    networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                    // VPN entries are skipped, so a connected VPN with every other network
                    // disconnected still yields false.
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                // Older runtimes have no Network objects, so the legacy per-type list is scanned
                // and any connected entry counts.
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos == null) {
                    return false;
                }
                for (NetworkInfo tempNetworkInfo : networkInfos) {
                    if (tempNetworkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onReady() {
        this.ready = true;
        loadAd();
    }

    @Override
    public void onFailed(int adType, String msg) {

    }

    /**
     * When no ad is held, this also triggers a load, so polling it doubles as a retry; the load is
     * still subject to every gate in loadAd.
     */
    public boolean isAdLoaded() {
        if (rewardAd != null) {
            return true;
        }
        loadAd();
        return false;
    }

    /**
     * Does nothing when no ad is held, including after an impression has cleared rewardAd.
     */
    public void showAd() {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    /**
     * Gates are checked in order: ready, a usable slot id, no request in flight, network up, and
     * no ad on screen. Any failed gate returns without touching loading.
     */
    public void loadAd() {
        if (!this.ready) {
            return;
        }
        if (TextUtils.isEmpty(this.slotId) || TextUtils.equals(this.slotId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (this.loading) {
            return;
        }
        if (!isNetworkAvailable(AppHolder.getApplication())) {
            return;
        }
        if (this.shown) {
            return;
        }
        // Set before the request so that calls made while it runs return early.
        this.loading = true;
        RewardVideoAdRequest request = new RewardVideoAdRequest.Builder().withSlotId(this.slotId).build();
        String tag = StringDecoder.decode(new byte[]{}, "") + this.slotId;
        RewardVideoAdLoader loader = new RewardVideoAdLoader.Builder().withAdLoadListener(new AdLoadListener<RewardVideoAd>() {

            @Override
            public void onAdLoaded(final RewardVideoAd rewardAd) {
                String msg = StringDecoder.decode(new byte[]{}, "") + slotId;
                cancelLoadTimeout();
                RewardAdManager.this.rewardAd = rewardAd;
                // A success ends any retry sequence.
                retryCount = 0;
                RewardAdManager.this.rewardAd.setAdInteractionListener(new RewardAdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), slotId);
                        logEvent(eventTag, StringDecoder.decode(new byte[]{}, ""));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), slotId);
                        logEvent(eventTag, StringDecoder.decode(new byte[]{}, ""));
                        // Clearing shown and rewardAd here lets the next loadAd call fetch a fresh
                        // ad.
                        shown = false;
                        cancelLoadTimeout();
                        RewardAdManager.this.rewardAd = null;
                        if (listener != null) {
                            listener.onAdClosed();
                        }

                    }

                    @Override
                    public void onAdError(AdError error) {
                        cancelLoadTimeout();
                        shown = false;
                        RewardAdManager.this.rewardAd = null;
                        String msg = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                        if (listener != null) {
                            listener.onAdError(error);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // The reference is dropped as soon as display starts, so isAdLoaded then
                        // reports false; the load it triggers is blocked by shown until close.
                        RewardAdManager.this.rewardAd = null;
                        trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), slotId);
                        shown = true;
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        logEvent(eventTag, StringDecoder.decode(new byte[]{}, ""));
                    }

                    @Override
                    public void onAdRewarded() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), slotId);
                        logEvent(eventTag, StringDecoder.decode(new byte[]{}, ""));
                        if (listener != null) {
                            listener.onAdRewarded();
                        }
                    }
                });
                // The caller is told only after the interaction listener is attached, so events
                // from an immediate show are not lost.
                if (listener != null) {
                    listener.onAdLoaded(rewardAd);
                }
            }

            @Override
            public void onError(AdError error) {
                String msg = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                // This clears the manager's field, because the callback has no parameter of that
                // name.
                rewardAd = null;
                cancelLoadTimeout();
                if (listener != null) {
                    listener.onError(error);
                }
                // Only this code schedules a retry, 2 seconds later, on AdExecutor's handler;
                // other codes wait for the next external loadAd call.
                if (error.getCode() == 1000) {
                    retryCount++;
                    if (retryCount < maxRetries) {
                        AdExecutor.getHandler().postDelayed(retryLoadRunnable, 2000);
                    }
                }
            }
        }).build();
        loader.loadAd(request);
        // If neither callback arrives within 8 seconds, loading is cleared so that later calls can
        // try again.
        mainHandler.postDelayed(clearLoadingRunnable, 8000);
    }

    /**
     * Replaces any earlier callback; passing null turns forwarding off.
     */
    public void setListener(AdEventCallback<RewardVideoAd> listener) {
        this.listener = listener;
    }

    /**
     * Same as initialize without auto-load.
     */
    public void setup(String appId, String slotId) {
        initialize(appId, slotId, false);
    }

    public RewardAdManager(String appId, String slotId, boolean autoLoadAd) {
        initialize(appId, slotId, autoLoadAd);
    }

    /**
     * Nothing is stored when appId is empty or equals the decoded value. When the SDK is not yet
     * initialized, the manager waits for notifyReady under this appId, and that path loads
     * regardless of autoLoadAd.
     */
    public void initialize(String appId, String slotId, boolean autoLoadAd) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            setAppId(appId);
            setSlotId(slotId);

            if (!BigoAdSdk.isInitialized()) {
                ListenerRegistry.getInstance().addListener(appId, this);
            } else {
                this.ready = true;
                if (autoLoadAd) loadAd();
            }
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
    }
}
