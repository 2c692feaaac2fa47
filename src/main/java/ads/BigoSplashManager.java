/*
 * Wraps one Bigo splash slot with the same readiness handshake as the interstitial wrapper:
 * initialize stores the ids and either registers with ListenerRegistry until onReady or becomes
 * ready at once. loadAd issues one SDK request when its gates pass. The load listener stores the
 * ad, attaches a splash interaction listener, and forwards load results to the optional
 * AdLoadListener and display events to the optional SplashAdInteractionListener. The loading,
 * ready and showing flags and the splashAd field are shared between these callbacks. There is no
 * load timeout or retry count here; reloads come from display events instead.
 */
package ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.prefs.AppHolder;
import app.track2.Tracker;
import ads.listener.AdSlotListener;
import ads.listener.ListenerRegistry;
import StringDecoder.StringDecoder;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public class BigoSplashManager implements AdSlotListener {
    /**
     * Tag passed to logEvent.
     */
    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set by a successful load and cleared at impression or on load error; show only acts while it
     * is non-null.
     */
    private SplashAd splashAd;
    /**
     * App listener for load results; it receives onAdLoaded only after the interaction listener
     * has been attached.
     */
    private AdLoadListener<SplashAd> adLoadListener;
    /**
     * App listener for display events; each forward checks for null.
     */
    private SplashAdInteractionListener interactionListener;
    /**
     * Guards against overlapping requests; with no timeout here, it stays set until onAdLoaded,
     * onError or onAdClosed clears it.
     */
    private boolean loading = false;
    private boolean ready = false;
    private boolean debuggable = false;
    /**
     * True from impression until a finish, skip, close or error event; loadAd returns early while
     * it is set.
     */
    private boolean showing = false;
    private String slotId = null;
    private String appId = null;
    /**
     * Read twice: by initialize to load at once when the SDK is ready, and after close, finish or
     * skip to fetch the next ad.
     */
    private boolean autoReload = false;
    /**
     * With autoReload false, nothing loads at once even if the SDK is initialized, and close,
     * finish or skip trigger no reload; onReady still loads.
     */
    public BigoSplashManager(String appId, String slotId) {
        this.initialize(appId, slotId, false);
    }

    /**
     * autoReload also decides whether an immediate load runs when the SDK is already initialized.
     */
    public BigoSplashManager(String appId, String slotId, boolean autoReload) {
        this.initialize(appId, slotId, autoReload);
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    private void reportEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        // Passes all ten values unchanged to Tracker.sendDetailedEvent.
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);
    }

    private void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }

    private boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    private void logEvent(String message, String details){
    }

    /**
     * Same check as in the interstitial wrapper: an available active network is required, then a
     * connected non-VPN network on API 21+, or any connected entry on older versions; any
     * exception gives false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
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
     * Called through ListenerRegistry once the SDK is ready; loads whatever autoReload is.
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
     * Starts a load as a side effect when no ad is stored; the result still depends on loadAd's
     * gates.
     */
    public boolean isAdReady() {
        if (this.splashAd != null) {
            return true;
        } else {
            this.loadAd();
            return false;
        }
    }

    /**
     * Does nothing until a load succeeds, and again once an impression has cleared the ad.
     */
    public void show() {
        if (this.splashAd != null) {
            this.splashAd.show();
        }

    }

    public void setAdLoadListener(AdLoadListener<SplashAd> listener) {
        this.adLoadListener = listener;
    }

    public void setInteractionListener(SplashAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Returns silently unless ready, the slot id is non-empty and differs from the decoded
     * comparison value, no request is pending, a network is available and no ad is on screen.
     */
    public void loadAd() {
        if (this.ready) {
            if (!TextUtils.isEmpty(this.slotId) && !TextUtils.equals(this.slotId, StringDecoder.decode(new byte[]{}, ""))) {
                if (!this.loading) {
                    if (isNetworkAvailable(AppHolder.getApplication())) {
                        if (!this.showing) {
                            // Set before the request so repeated calls while it is pending return
                            // early.
                            this.loading = true;
                            SplashAdRequest request = (new SplashAdRequest.Builder()).withSlotId(this.slotId).build();
                            SplashAdLoader loader = (new SplashAdLoader.Builder()).withAdLoadListener(new AdLoadListener<SplashAd>() {
                                @Override
                                public void onAdLoaded(@NonNull SplashAd ad) {
                                    // Cleared on success so reloads triggered by later display
                                    // events can start.
                                    BigoSplashManager.this.loading = false;
                                    BigoSplashManager.this.splashAd = ad;
                                    // The interaction listener is attached before the app's
                                    // onAdLoaded runs, so a show started there is already tracked.
                                    BigoSplashManager.this.splashAd.setAdInteractionListener(new SplashAdInteractionListener() {
                                        @Override
                                        public void onAdClicked() {
                                            // The app is notified before the click is reported to
                                            // Tracker.
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdClicked();
                                            }

                                            BigoSplashManager.this.reportEvent(StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), BigoSplashManager.this.slotId,
                                                    StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "",
                                                    StringDecoder.decode(new byte[]{}, ""), BigoSplashManager.this.slotId);
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            // Clears loading as well as showing, so the optional
                                            // reload below is not blocked by a leftover flag.
                                            BigoSplashManager.this.showing = false;
                                            BigoSplashManager.this.loading = false;
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdClosed();
                                            }

                                            if (BigoSplashManager.this.autoReload) {
                                                BigoSplashManager.this.loadAd();
                                            }

                                        }

                                        // Unlike close, finish and skip, a display error always
                                        // reloads, whatever autoReload says; the reload still
                                        // passes loadAd's gates.
                                        @Override
                                        public void onAdError(@NonNull AdError error) {
                                            BigoSplashManager.this.showing = false;
                                            String message = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdError(error);
                                            }

                                            BigoSplashManager.this.loadAd();
                                        }

                                        @Override
                                        public void onAdFinished() {
                                            // Unlike onAdClosed, this leaves loading as it is.
                                            BigoSplashManager.this.showing = false;
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdFinished();
                                            }

                                            if (BigoSplashManager.this.autoReload) {
                                                BigoSplashManager.this.loadAd();
                                            }

                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Clearing splashAd at impression stops the same ad
                                            // from being shown twice; showing then makes loadAd
                                            // return early until a finish, skip, close or error
                                            // event.
                                            BigoSplashManager.this.splashAd = null;
                                            BigoSplashManager.this.showing = true;
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdImpression();
                                            }

                                            BigoSplashManager.this.reportEvent(StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), BigoSplashManager.this.slotId,
                                                    StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.decode(new byte[]{}, ""), 0.0D, "", "",
                                                    StringDecoder.decode(new byte[]{}, ""), BigoSplashManager.this.slotId);
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            // Only forwards to the app listener; no state changes.
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdOpened();
                                            }

                                        }

                                        @Override
                                        public void onAdSkipped() {
                                            // Ends the on-screen state like onAdFinished, then
                                            // reloads only when autoReload is set.
                                            BigoSplashManager.this.showing = false;
                                            if (BigoSplashManager.this.interactionListener != null) {
                                                BigoSplashManager.this.interactionListener.onAdSkipped();
                                            }

                                            if (BigoSplashManager.this.autoReload) {
                                                BigoSplashManager.this.loadAd();
                                            }

                                        }
                                    });
                                    if (BigoSplashManager.this.adLoadListener != null) {
                                        BigoSplashManager.this.adLoadListener.onAdLoaded(ad);
                                    }

                                }

                                @Override
                                public void onError(@NonNull AdError error) {
                                    String message = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                                    // Load failure resets every flag and the stored ad so the next
                                    // loadAd may run; no retry is scheduled.
                                    BigoSplashManager.this.showing = false;
                                    BigoSplashManager.this.loading = false;
                                    BigoSplashManager.this.splashAd = null;
                                    if (BigoSplashManager.this.adLoadListener != null) {
                                        BigoSplashManager.this.adLoadListener.onError(error);
                                    }

                                }
                            }).build();
                            // The request runs asynchronously; its outcome arrives through the
                            // listener above.
                            loader.loadAd(request);
                        }
                    }
                }
            }
        }
    }

    /**
     * Records whether the app is debuggable, then stores the ids and autoReload. An empty app id,
     * or one equal to the decoded comparison value, skips all of this and leaves the manager
     * unready. If the SDK is not initialized the manager registers under the app id and waits for
     * onReady; otherwise it is ready at once and loads only when autoReload is true.
     */
    public void initialize(String appId, String slotId, boolean autoReload) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            this.debuggable = this.isDebuggable(AppHolder.getApplication());
            this.setAppId(appId);
            this.setSlotId(slotId);
            this.setAutoReload(autoReload);
            if (!BigoAdSdk.isInitialized()) {
                ListenerRegistry.getInstance().addListener(appId, this);
            } else {
                this.ready = true;
                if (autoReload) {
                    this.loadAd();
                }
            }
        } else {
            StringDecoder.decode(new byte[]{}, "");
        }

    }
}
