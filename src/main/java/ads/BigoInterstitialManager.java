/*
 * Wraps one Bigo interstitial slot. initializeAd stores the ids, then either registers with
 * ListenerRegistry and waits for onReady, or marks the manager ready at once. loadAd passes a
 * chain of gates, starts one SDK request and arms an 8-second timeout on the main handler. The
 * load listener stores the ad, attaches an interaction listener and forwards events to the
 * optional AdEventCallback. The loading, ready and adShowing flags and the ad field are shared by
 * all these callbacks, and they decide whether a new load may start; show only acts after a load
 * has stored an ad.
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

import androidx.annotation.NonNull;

import app.prefs.AppHolder;
import app.track2.Tracker;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import ads.listener.AdSlotListener;
import ads.listener.ListenerRegistry;
import StringDecoder.StringDecoder;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BigoInterstitialManager implements AdSlotListener {
    /**
     * Tag passed to logEvent by the interaction callbacks.
     */
    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Loaded ad not yet shown; set by a successful load and cleared at impression and on any load
     * or show error, so non-null means a fresh, unshown ad.
     */
    private InterstitialAd ad;
    private final Handler mainHandler;
    /**
     * True from the start of a request until the SDK answers, the timeout fires or a close event
     * arrives; while set, loadAd returns early, so only one request runs at a time.
     */
    private boolean loading;
    /**
     * Set once the SDK is known to be initialized; until then loadAd does nothing.
     */
    private boolean ready;
    private boolean shown;
    /**
     * True between impression and close or show error; blocks new loads while the ad is on screen.
     */
    private boolean adShowing;
    private String appId;
    private String slotId;
    /**
     * Posted 8 s after each request; it only clears loading, so an unanswered request does not
     * block later loads, but it does not cancel that request.
     */
    private Runnable loadTimeoutRunnable;
    /**
     * Posted after a retryable load error; it re-enters loadAd, which checks every gate again.
     */
    private Runnable retryRunnable;
    /**
     * Count of consecutive load errors with code 1000; only a successful load resets it to 0.
     */
    private int retryCount;
    private final int maxRetries;
    /**
     * Optional app callback; every forward checks for null, so it may be set or replaced at any
     * time.
     */
    private AdEventCallback<InterstitialAd> adListener;

    /**
     * The handler and runnables are built before initializeAd because it can reach loadAd, which
     * posts them. This constructor passes autoLoad false, so nothing loads at once when the SDK is
     * already initialized; if it is not, the later onReady call still loads.
     */
    public BigoInterstitialManager(String appId, String slotId) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loading = false;
        this.ready = false;
        this.shown = false;
        this.adShowing = false;
        this.appId = null;
        this.slotId = null;
        this.loadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        };
        this.retryRunnable = new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        };
        this.retryCount = 0;
        this.maxRetries = 3;
        this.adListener = null;
        this.initialize(appId, slotId);
    }

    /**
     * Same setup as the two-argument constructor, except that loadImmediately starts a load at
     * once when the SDK is already initialized; without the SDK it only affects nothing, since
     * onReady always loads.
     */
    public BigoInterstitialManager(String appId, String slotId, boolean loadImmediately) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loading = false;
        this.ready = false;
        this.shown = false;
        this.adShowing = false;
        this.appId = null;
        this.slotId = null;
        this.loadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        };
        this.retryRunnable = new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        };
        this.retryCount = 0;
        this.maxRetries = 3;
        this.adListener = null;
        this.initializeAd(appId, slotId, loadImmediately);
    }

    private void logEvent(String tag, String message) {
    }
    /**
     * Passes all ten values unchanged to Tracker.sendDetailedEvent; the click, close and
     * impression handlers give the slot id as both the third and the last argument.
     */
    private void reportEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);
    }

    /**
     * Clears loading and removes any pending timeout; called from each SDK callback that ends a
     * request or a display, so a stale timeout cannot later clear the flag of a newer request.
     */
    private void cancelLoadTimeout() {
        try {
            this.loading = false;
            this.mainHandler.removeCallbacks(this.loadTimeoutRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same effect as cancelLoadTimeout.
     */
    private void clearLoading() {
        try {
            this.loading = false;
            this.mainHandler.removeCallbacks(this.loadTimeoutRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    private boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Requires an active network that reports available; then on API 21+ returns true for the
     * first network that is connected and not a VPN, so with only a VPN connected the result is
     * false. Older versions accept any connected entry from getAllNetworkInfo, and any exception
     * yields false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            // Looks up a system service by a decoded name and casts it; a null result is treated
            // as no network.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return false;
                } else if (!activeNetworkInfo.isAvailable()) {
                    return false;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Network[] networks = connectivityManager.getAllNetworks();
                    int networkCount = networks.length;

                    for(int index = 0; index < networkCount; ++index) {
                        Network network = networks[index];
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null) {
                            if (networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                return true;
                            }
                        }
                    }

                    return false;
                } else {
                    NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                    if (allNetworkInfo == null) {
                        return false;
                    } else {
                        int infoCount = allNetworkInfo.length;

                        for(int index = 0; index < infoCount; ++index) {
                            NetworkInfo info = allNetworkInfo[index];
                            if (info.isConnected()) {
                                return true;
                            }
                        }

                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called through ListenerRegistry once the SDK for this app id is ready; it loads whatever
     * autoLoad value initializeAd received.
     */
    @Override
    public void onReady() {
        this.ready = true;
        this.loadAd();
    }

    @Override
    public void onFailed(int code, String message) {
    }

    /**
     * Has a side effect: when no ad is stored it starts a load, so polling this method also drives
     * loading, subject to loadAd's gates.
     */
    public boolean isAdReady() {
        if (this.ad != null) {
            return true;
        } else {
            this.loadAd();
            return false;
        }
    }

    /**
     * Returns silently unless the manager is ready, the slot id is non-empty and differs from the
     * decoded comparison value, no request is in flight, a network is available and no ad is on
     * screen; nothing reports which gate stopped it.
     */
    public void loadAd() {
        if (this.ready) {
            if (!TextUtils.isEmpty(this.slotId) && !TextUtils.equals(this.slotId, StringDecoder.decode(new byte[]{}, ""))) {
                if (!this.loading) {
                    if (isNetworkAvailable(AppHolder.getApplication())) {
                        if (!this.adShowing) {
                            // Set before the request so a second call made while this one is
                            // pending returns early.
                            this.loading = true;
                            InterstitialAdRequest request = (new InterstitialAdRequest.Builder()).withSlotId(this.slotId).build();
                            String loadMessage = StringDecoder.decode(new byte[]{}, "") + this.slotId;
                            AdLoadListener<InterstitialAd> loadListener = new AdLoadListener<InterstitialAd>() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd ad) {
                                    StringDecoder.decode(new byte[]{}, "");
                                    // A success ends the retry streak, so later errors get the
                                    // full retry allowance again.
                                    BigoInterstitialManager.this.retryCount = 0;
                                    BigoInterstitialManager.this.ad = ad;
                                    // Stops the pending timeout so it cannot clear loading for a
                                    // later request.
                                    BigoInterstitialManager.this.cancelLoadTimeout();
                                    // The interaction listener is attached before the app hears
                                    // onAdLoaded, so a show started from that callback already
                                    // reports its events here.
                                    BigoInterstitialManager.this.ad.setAdInteractionListener(new AdInteractionListener() {
                                        @Override
                                        public void onAdClicked() {
                                            BigoInterstitialManager.this.reportEvent(StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""),
                                                    BigoInterstitialManager.this.slotId, StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "",
                                                    StringDecoder.decode(new byte[]{}, ""), BigoInterstitialManager.this.slotId);
                                            BigoInterstitialManager.this.logEvent(BigoInterstitialManager.logTag,
                                                    StringDecoder.decode(new byte[]{}, ""));
                                            if (BigoInterstitialManager.this.adListener != null) {
                                                BigoInterstitialManager.this.adListener.onAdClicked();
                                            }

                                        }

                                        @Override
                                        public void onAdClosed() {
                                            BigoInterstitialManager.this.logEvent(BigoInterstitialManager.logTag,
                                                    StringDecoder.decode(new byte[]{}, ""));
                                            BigoInterstitialManager.this.reportEvent(StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""),
                                                    BigoInterstitialManager.this.slotId, StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "",
                                                    StringDecoder.decode(new byte[]{}, ""), BigoInterstitialManager.this.slotId);
                                            // Closing ends the on-screen state but starts no
                                            // reload; the next ad comes only from a call to loadAd
                                            // or isAdReady.
                                            BigoInterstitialManager.this.adShowing = false;
                                            BigoInterstitialManager.this.cancelLoadTimeout();
                                            if (BigoInterstitialManager.this.adListener != null) {
                                                BigoInterstitialManager.this.adListener.onAdClosed();
                                            }

                                        }

                                        @Override
                                        public void onAdError(@NonNull AdError error) {
                                            // Drops the ad so show and isAdReady will not reuse
                                            // it, and clears adShowing so loads are allowed again.
                                            BigoInterstitialManager.this.cancelLoadTimeout();
                                            BigoInterstitialManager.this.adShowing = false;
                                            BigoInterstitialManager.this.ad = null;
                                            String message = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                                            if (BigoInterstitialManager.this.adListener != null) {
                                                BigoInterstitialManager.this.adListener.onAdError(error);
                                            }
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Clearing the ad at impression means a shown ad is
                                            // never shown twice and isAdReady turns false;
                                            // adShowing then blocks loading until close or error.
                                            BigoInterstitialManager.this.ad = null;
                                            BigoInterstitialManager.this.adShowing = true;
                                            BigoInterstitialManager.this.logEvent(BigoInterstitialManager.logTag,
                                                    StringDecoder.decode(new byte[]{}, ""));
                                            BigoInterstitialManager.this.reportEvent(StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""),
                                                    BigoInterstitialManager.this.slotId, StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "",
                                                    StringDecoder.decode(new byte[]{}, ""), BigoInterstitialManager.this.slotId);
                                            if (BigoInterstitialManager.this.adListener != null) {
                                                BigoInterstitialManager.this.adListener.onAdImpression();
                                            }

                                        }

                                        @Override
                                        public void onAdOpened() {
                                            BigoInterstitialManager.this.logEvent(BigoInterstitialManager.logTag,
                                                    StringDecoder.decode(new byte[]{}, ""));
                                        }
                                    });
                                    if (BigoInterstitialManager.this.adListener != null) {
                                        BigoInterstitialManager.this.adListener.onAdLoaded(ad);
                                    }

                                }

                                @Override
                                public void onError(@NonNull AdError error) {
                                    String message = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                                    // Load failure: drops any ad, frees the loading flag and may
                                    // schedule a retry.
                                    BigoInterstitialManager.this.ad = null;
                                    BigoInterstitialManager.this.cancelLoadTimeout();
                                    // Only code 1000 is retried. Worked count: the first such
                                    // error makes retryCount 1 and schedules a retry, the second
                                    // makes it 2 and retries, the third makes it 3, which is not
                                    // below maxRetries, so at most two retries follow the first
                                    // request.
                                    if (error.getCode() == 1000) {
                                        ++BigoInterstitialManager.this.retryCount;
                                        if (BigoInterstitialManager.this.retryCount < BigoInterstitialManager.this.maxRetries) {
                                            // The retry runs on AdExecutor's handler after 2 s; if
                                            // a gate such as the network check fails then, the
                                            // chain stops there.
                                            AdExecutor.getHandler().postDelayed(BigoInterstitialManager.this.retryRunnable, 2000L);
                                        }
                                    }

                                    // The app hears every load error, including ones that will be
                                    // retried.
                                    if (BigoInterstitialManager.this.adListener != null) {
                                        BigoInterstitialManager.this.adListener.onError(error);
                                    }

                                }
                            };
                            (new InterstitialAdLoader.Builder()).withAdLoadListener(loadListener).build().loadAd(request);
                            // Arms the 8 s timeout that frees the loading flag if neither
                            // onAdLoaded nor onError has cancelled it by then.
                            this.mainHandler.postDelayed(this.loadTimeoutRunnable, 8000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no ad is stored, for example before a load succeeds or after an impression
     * cleared it.
     */
    public void show() {
        if (this.ad != null) {
            this.ad.show();
        }

    }

    /**
     * Replaces the single app callback; passing null stops all forwarding.
     */
    public void setAdListener(AdEventCallback<InterstitialAd> listener) {
        this.adListener = listener;
    }

    /**
     * An empty app id, or one equal to the decoded comparison value, leaves the manager unready,
     * so every later loadAd returns early. Otherwise, when the SDK is not initialized the manager
     * registers under the app id and waits for onReady; when it is, the manager is ready at once
     * and loads only if autoLoad is true.
     */
    public void initializeAd(String appId, String slotId, boolean autoLoad) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            this.setAppId(appId);
            this.setSlotId(slotId);
            if (!BigoAdSdk.isInitialized()) {
                ListenerRegistry.getInstance().addListener(appId, this);
            } else {
                this.ready = true;
                if (autoLoad) {
                    this.loadAd();
                }
            }
        } else {
            StringDecoder.decode(new byte[]{}, "");
        }

    }

    /**
     * Configures without an immediate load; see initializeAd.
     */
    public void initialize(String appId, String slotId) {
        this.initializeAd(appId, slotId, false);
    }
}
