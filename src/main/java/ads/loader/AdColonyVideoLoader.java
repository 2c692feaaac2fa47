/*
 * Drives one AdColony video slot. It builds a d instance through d.a with the slot id and the
 * internal adListener, and starts a request only when the SDK is initialised, a network is
 * connected, and neither a request nor a ready ad is pending. When the SDK is not yet initialised,
 * the constructor registers the loader in ListenerRegistry under the app id, and onReady later
 * retries loadAd. Each internal callback updates the loading and ready flags, and most also send
 * Tracker events, before forwarding to a single outside listener. isReady calls loadAd whenever no
 * ad is available, so polling readiness also keeps requests going.
 */
package ads.loader;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.prefs.AppHolder;
import app.track2.Tracker;

import ads.listener.AdSlotListener;
import ads.listener.ListenerRegistry;

import com.newbmobi.adcolony.sdk.ads.video.d;
import com.newbmobi.adcolony.sdk.ads.video.e;

import admodel.AdError2;
import admodel.AdInfo;

/**
 * AdColony 视频广告加载器
 */
public class AdColonyVideoLoader implements AdSlotListener {

    /**
     * Shared tag for Log calls made by every loader instance.
     */
    private static String logTag;

    static {
        logTag = "";
        logTag = z.a.a(new byte[]{}, "");
    }

    private d videoAd;
    /**
     * True from the start of a request until callback c or f clears it; while true, loadAd returns
     * at once.
     */
    private boolean loading = false;
    private boolean destroyed = false;
    /**
     * Set by callback b and cleared by a and e; while true, loadAd does nothing.
     */
    private boolean ready = false;
    private String slotId = null;
    /**
     * The single outside listener. Each internal callback forwards to it after updating state, and
     * setListener replaces any earlier one.
     */
    private e listener;

    public AdColonyVideoLoader(String appId, String slotId) {
        this.slotId = slotId;
        // Before the SDK is initialised the loader waits in ListenerRegistry under appId, and
        // onReady then calls loadAd.
        if (!AdColonySdkManager.getInstance().isInitialized()) {
            ListenerRegistry.getInstance().addListener(appId, this);
        } else {
            loadAd();
        }
    }

    /**
     * Passes all ten values to Tracker.sendDetailedEvent in the same order.
     */
    private void reportEvent(String eventName, String eventTag, String eventLabel,
                             String eventClass, String eventDomain,
                             double eventValue, String extra1, String extra2, String extra3, String extra4) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain,
                eventValue, extra1, extra2, extra3, extra4);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(z.a.a(new byte[]{}, ""));
            if (cm == null) return false;
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) return false;
            if (!ni.isAvailable()) return false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : cm.getAllNetworks()) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(network);
                    // VPN networks are skipped, so a VPN alone does not count as connected.
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN &&
                            networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) return true;
                }
            } else {
                NetworkInfo[] netInfos = cm.getAllNetworkInfo();
                if (netInfos == null) return false;
                for (NetworkInfo netInfo : netInfos) {
                    if (netInfo.isConnected()) return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void loadAd() {
        // The guards run in this order, and failing any of them returns silently without telling
        // the listener.
        if (!AdColonySdkManager.getInstance().isInitialized()) return;
        if (loading) return;
        if (!isNetworkConnected(AppHolder.getApplication())) return;
        if (ready) return;

        // An empty or null slot id is only logged; no request is made.
        if (TextUtils.isEmpty(slotId)) {
            Log.i(logTag, z.a.a(new byte[]{}, ""));
            return;
        }

        // Set before the request so later calls are rejected. Only callbacks c and f clear it, so
        // if neither arrives no further request starts.
        loading = true;
        // The video object is built once and reused for every later request.
        if (videoAd == null) {
            videoAd = new d.a().c(slotId).b(adListener).a();
        }
        videoAd.g();
    }

    @Override
    public void onFailed(int adType, String msg) {
    }

    @Override
    public void onReady() {
        // Called through AdSlotListener when the SDK reports it is ready; it runs the same guarded
        // loadAd.
        loadAd();
    }

    public void setListener(e l) {
        listener = l;
    }

    /**
     * True only when videoAd.f() is true; otherwise it calls loadAd, which may start a request,
     * and returns false.
     */
    public boolean isReady() {
        if (videoAd != null) {
            if (videoAd.f()) {
                return true;
            }
            loadAd();
            return false;
        } else {
            loadAd();
            return false;
        }
    }

    public void showAd() {
        // Does nothing unless videoAd exists and f() returns true.
        if (videoAd != null && videoAd.f()) {
            videoAd.h();
        }
    }

    private e adListener = new e() {
        @Override
        public void a(AdInfo adInfo, AdError2 adError2) {
            // ready is cleared, so a later loadAd can request again; adError2 is read without a
            // null check.
            ready = false;
            z.a.a(new byte[]{}, "");
            String logMsg = z.a.a(new byte[]{}, "") + adError2.getCode() + z.a.a(new byte[]{}, "")
                    + adError2.getMessage();
            if (listener != null) listener.a(adInfo, adError2);
        }

        @Override
        public void b(AdInfo adInfo) {
            // ready is set here, so loadAd stays a no-op until callback a or e clears it.
            ready = true;
            if (adInfo != null) {
                z.a.a(new byte[]{}, "");
                String logMsg2 = z.a.a(new byte[]{}, "") + adInfo.getEcpm();
                // Both events carry the eCPM divided by 1000; for example, an eCPM of 2500 is sent
                // as 2.5.
                reportEvent(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""), "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""),
                        adInfo.getEcpm() / 1000.0d, "", "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""));
                reportEvent(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""), "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""),
                        adInfo.getEcpm() / 1000.0d, "", "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""));
            }
            if (listener != null) listener.b(adInfo);
        }

        @Override
        public void c(AdError2 error) {
            // loading is cleared, so the next loadAd or isReady call can retry.
            loading = false;
            if (error != null) {
                z.a.a(new byte[]{}, "");
                String logMsg = z.a.a(new byte[]{}, "") + error.getCode() + z.a.a(new byte[]{}, "")
                        + error.getMessage();
            }
            if (listener != null) listener.c(error);
        }

        @Override
        public void d(AdInfo adInfo) {
            if (adInfo != null) {
                // Sends one Tracker event whose value is the eCPM divided by 1000.
                reportEvent(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""), "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""),
                        adInfo.getEcpm() / 1000.0d, "", "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""));
            }
            if (listener != null) listener.d(adInfo);
        }

        @Override
        public void e(AdInfo adInfo) {
            ready = false;
            if (adInfo != null) {
                reportEvent(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""), "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""),
                        adInfo.getEcpm() / 1000.0d, "", "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""));
            }
            // After ready is cleared, videoAd.g() is called directly, outside loadAd's guards, and
            // loading is not set.
            videoAd.g();
            if (listener != null) listener.e(adInfo);
        }

        @Override
        public void f(AdInfo adInfo) {
            // loading is cleared here, but ready is not set; only callback b sets it.
            loading = false;
            if (listener != null) listener.f(adInfo);
        }

        @Override
        public void g(AdInfo adInfo) {
            if (adInfo != null) {
                // Sends one Tracker event with the eCPM divided by 1000, and only when an AdInfo
                // is present.
                reportEvent(z.a.a(new byte[]{}, ""), z.a.a(new byte[]{}, ""), "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""),
                        adInfo.getEcpm() / 1000.0d, "", "",
                        z.a.a(new byte[]{}, ""),
                        z.a.a(new byte[]{}, ""));
            }
            if (listener != null) listener.g(adInfo);
        }
    };
}
