/*
 * Keeps one interstitial placement requested once the ad SDK is ready, kept loaded, and shown on
 * demand. The constructor either loads at once or registers with the listener registry, whose
 * onReady callback later calls load(). load() passes a chain of guards before building the SDK ad
 * object once and requesting a fill. The inner listener updates the loading and loaded flags,
 * sends shown, closed and clicked events to the tracker, and reloads after a close. It then
 * forwards each event to the optional external listener. Callers poll isReady(), which also
 * restarts loading, before calling show().
 */
package ads.loader;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.newbmobi.adcolony.sdk.ads.interstitial.InterstitialAd2;

import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;
import app.track2.Tracker;
import app.prefs.AppHolder;
import StringDecoder.StringDecoder;
import ads.listener.AdSlotListener;
import ads.listener.ListenerRegistry;

public class InterstitialLoader implements AdSlotListener {


    /**
     * Log tag for the missing placement message, filled once by the static initializer when the
     * class loads.
     */
    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Built lazily on the first load() that passes all guards and reused for every later request,
     * so the placement id and inner listener are fixed from then on.
     */
    private InterstitialAd2 ad;
    private AdListener listener;

    /**
     * True from the moment a request is sent until the SDK reports loaded or load failed; it
     * blocks duplicate requests in load().
     */
    private boolean loading = false;
    /**
     * Set by onAdShown and cleared on close or show failure; while it is true, load() returns
     * without requesting.
     */
    private boolean loaded = false;

    private String placementId = null;

    /**
     * When the SDK is not yet initialized, the instance waits in the registry under key until
     * onReady; otherwise it requests an ad right away.
     */
    public InterstitialLoader(String key,String placementId) {

        this.placementId = placementId;

        if (!AdColonySdkManager.getInstance().isInitialized()) {

            ListenerRegistry.getInstance().addListener(key,this);

        } else {

            load();

        }

    }

    /**
     * Receives SDK callbacks for the ad object; each handler updates internal state first and then
     * forwards the event to the external listener when one is set.
     */
    private AdListener innerListener = new AdListener() {

        @Override
        public void onAdShowFailed(AdInfo adInfo, AdError2 adError) {

            loaded = false;

            StringDecoder.decode(new byte[]{}, "");

            String info = StringDecoder.decode(new byte[]{}, "") + adError.getCode() +
                    StringDecoder.decode(new byte[]{}, "") + adError.getMessage();

            if (listener != null) {
                listener.onAdShowFailed(adInfo,adError);
            }

        }

        @Override
        public void onAdShown(AdInfo adInfo) {

            loaded = true;

            if (adInfo != null) {

                StringDecoder.decode(new byte[]{}, "");

                String detail = StringDecoder.decode(new byte[]{}, "") + adInfo.getEcpm();

                // The eCPM is divided by 1000.0 before tracking, so an eCPM of 2500 is sent as a
                // value of 2.5; the close and click events use the same scaling.
                track(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getEcpm() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            }

            if (listener != null) {
                listener.onAdShown(adInfo);
            }

        }

        @Override
        public void onAdLoadFailed(AdError2 adError) {

            loading = false;

            if (adError != null) {

                StringDecoder.decode(new byte[]{}, "");

                String detail = StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage();

            }

            if (listener != null) {
                listener.onAdLoadFailed(adError);
            }


        }

        @Override
        public void onAdClosed(AdInfo adInfo) {

            loaded = false;

            if (adInfo != null) {

                track(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getEcpm() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            }

            // Requests the next ad directly on the SDK object, not through load(), so none of
            // load()'s guards run and the loading flag stays unchanged; ad is non-null here
            // because this listener is attached only to an ad built in load().
            ad.load();

            if (listener != null) {
                listener.onAdClosed(adInfo);
            }

        }

        @Override
        public void onAdLoaded(AdInfo adInfo) {

            // Clearing loading lets the next load() call through; readiness is read from
            // ad.isReady() rather than from these flags.
            loading = false;

            if (listener != null) {
                listener.onAdLoaded(adInfo);
            }

        }

        @Override
        public void onAdClicked(AdInfo adInfo) {

            if (adInfo != null) {

                track(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getEcpm() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            }

            if (listener != null) {
                listener.onAdClicked(adInfo);
            }

        }
        
    };

    // Forwards an ad event and its value to the tracker.
    private void track(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {

        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);

    }

    /**
     * Reports whether some non-VPN network is connected; a missing service, no active network, an
     * unavailable active network or any exception all yield false.
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) {
                return false;
            } else {
                // 获取NetworkInfo对象
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return false;
                }
                if (!networkInfo.isAvailable()) {
                    return false;
                }
                // On API 21 and up, scans every network and returns true at the first non-VPN one
                // in CONNECTED state, so a device with Wi-Fi plus a VPN passes via Wi-Fi while
                // VPN-only connectivity gives false.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    final Network[] networks = connectivityManager.getAllNetworks();
                    for (Network network : networks) {
                        NetworkInfo info = connectivityManager.getNetworkInfo(network);
                        if (null == info) {
                            continue;
                        }
                        if (info.getType() != ConnectivityManager.TYPE_VPN && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                } else {
                    // 获取所有网络连接的信息
                    NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                    // Older devices accept any connected network of any type; a null array yields
                    // false.
                    if (networkInfos == null) {
                        return false;
                    } else {
                        //循环遍历所有网络
                        for (NetworkInfo info : networkInfos) {
                            // 判断网络是否已连接
                            if (info.isConnected()) {
                                return true;
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Guards run in order: SDK initialized, no request in flight, network available, not currently
     * shown, placement id non-empty; the first that fails returns silently, and only the empty id
     * case logs.
     */
    public void load() {

        if (!AdColonySdkManager.getInstance().isInitialized()) return;
        if (loading) return;

        if (!isNetworkAvailable(AppHolder.getApplication())) return;
        if (loaded) return;

        if (TextUtils.isEmpty(placementId)) {

            Log.i(TAG, StringDecoder.decode(new byte[]{}, ""));

            return;

        }

        // Set before the request, so a second call arriving before any callback returns early.
        loading = true;

        if (ad == null) {
            ad = new InterstitialAd2.InterstitialAdBuilder() //初始化
                    .setPlacementId(placementId) //请求广告的代码位id
                    .setListener(innerListener) //添加监听
                    .build();
        }

        ad.load();

    }

    @Override
    public void onReady() {

        // Called through the registry once SDK initialization completes, giving the load deferred
        // by the constructor.
        load();

    }

    @Override
    public void onFailed(int code, String message) {

    }

    /**
     * 设置广告回调监听
     * @param listener
     */
    public void setListener(AdListener listener) {
        // Replaces any earlier listener; null turns off forwarding while internal state keeps
        // updating.
        this.listener = listener;
    }

    /**
     * Returns true only when the ad exists and the SDK reports it ready; in every other case it
     * calls load() as a side effect and returns false, so polling also keeps a request going.
     */
    public boolean isReady() {

        if (ad != null) {

            if (ad.isReady()) {

                return true;

            } else {

                load();

            }

        } else {
            load();
        }

        return false;

    }

    /**
     * Does nothing when no ad has been built or it is not ready; isReady() performs the same check
     * beforehand.
     */
    public void show() {
        if (ad != null) {
            if (ad.isReady()) {
                ad.show();
            }
        }
    }

}
