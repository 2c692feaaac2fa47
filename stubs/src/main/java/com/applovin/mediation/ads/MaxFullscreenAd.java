// Stand-in for what the AppLovin MAX full-screen ads share: a load is filled on the main looper (it fails
// while the device is offline), a show plays displayed (with the revenue callback), then hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

class MaxFullscreenAd {
    static final String NETWORK = "AppLovin";
    final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    final Context context;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    static boolean isOnline(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        main.post(() -> {
            if (!isOnline(context)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1009, "No network"));
                return;
            }
            // Online loads always fill with revenue 0; the real SDK may find no fill.
            loaded = new MaxAd(adUnitId, NETWORK, 0);
            listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd ad = loaded;
        if (ad == null) {
            main.post(() -> listener.onAdDisplayFailed(null, new MaxError(-24, "Ad not ready")));
            return;
        }
        loaded = null;
        ad.setPlacement(placement);
        // Nothing appears on screen; the real SDK shows a full-screen ad and waits for the user to
        // close it.
        main.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        main.post(() -> played(ad));
        main.post(() -> listener.onAdHidden(ad));
    }

    void played(MaxAd ad) {
    }
}
