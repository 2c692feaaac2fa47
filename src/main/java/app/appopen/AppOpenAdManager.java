/*
 * Keeps a single app-open ad from the AppLovin MAX SDK for the whole app and decides when to load,
 * reload or show it. Callers first give it the Application and an ad unit id, then call preload or
 * showIfReady. Each of those paths checks that the SDK is initialized before touching the ad. The
 * listener attached in loadAd does four things: it records the network that filled the ad, sets
 * the static isShowing flag while the ad is on screen, reloads after the ad closes or fails to
 * display, and forwards display, hide and click events to the optional AdCallback. The activity
 * fields only gate availability and are not passed to the SDK.
 */
package app.appopen;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import app.ads.AdCallback;
import app.ads3.AdEventLogger;
import StringDecoder.StringDecoder;

public class AppOpenAdManager {
    private static final String tag = StringDecoder.decode(new byte[]{}, "");

    private static AppOpenAdManager instance;
    /**
     * Static, so it stays set from onAdDisplayed until onAdHidden. While it is true, loadIfNeeded
     * does nothing and showIfReady starts a load instead of showing.
     */
    private static boolean isShowing = false;

    static {
        instance = new AppOpenAdManager();
    }

    private MaxAppOpenAd appOpenAd;
    private Application application;
    private String adUnitId  = "";
    private Activity currentActivity = null;
    private AdCallback listener = null;
    /**
     * Network of the last loaded ad. It is cleared once an ad is displayed or fails to display,
     * which turns off the exclusion check below.
     */
    private String networkName = null;
    /**
     * False when setAllowShow received a nonzero value, and only then can isNetworkExcluded return
     * true.
     */
    private boolean allowShow = true;

    public static AppOpenAdManager getInstance() {
        return instance;
    }

    private AppOpenAdManager() {}

    // The loaded ad must be replaced when showing is restricted and its network matches.
    private boolean isNetworkExcluded() {
        // With no recorded network, for example before any load completes or right after a
        // display, nothing is excluded.
        if (TextUtils.isEmpty(networkName)) return false;
        if (!allowShow && AdEventLogger.normalizeNetworkName(networkName).equals(StringDecoder.decode(new byte[]{}, ""))) return true;
        return false;
    }

    public void setCurrentActivity(@NonNull Activity activity) {
        currentActivity = activity;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isReady() && currentActivity != null;
    }

    public AppOpenAdManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public AppOpenAdManager setAdUnitId(String id) {
        adUnitId = id;
        return this;
    }

    public void setAllowShow(int threshold) {
        // Only zero permits showing: setAllowShow(0) gives true, while 1 or -1 gives false.
        allowShow = threshold == 0;
    }

    public void setAutoLoadListener(AdCallback listener) {
        this.listener = listener;
    }

    public void setActivity(@NonNull Activity activity) {
        currentActivity = activity;
    }

    public void clearActivity(@NonNull Activity activity) {
        // Clears only when the given activity is still the current one. A stale activity being
        // destroyed after a newer one was set therefore leaves the newer one in place.
        if (activity == null || currentActivity == activity) currentActivity = null;
    }

    public AppOpenAdManager updateAdUnitId(String newAdUnitId) {
        if (TextUtils.isEmpty(newAdUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }
        if (TextUtils.equals(newAdUnitId, adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }
        adUnitId = newAdUnitId;
        StringDecoder.decode(new byte[]{}, "");
        // Dropping the ad object makes the next loadAd build a new MaxAppOpenAd for the new id. An
        // empty or unchanged id returns above and keeps the current ad.
        appOpenAd = null;
        return this;
    }

    private void loadIfNeeded() {
        // Nothing loads while an ad is on screen, so a preload waits until onAdHidden clears the
        // flag.
        if (this.application == null || !AppLovinSdk.getInstance(this.application).isInitialized() || isShowing) {
            return;
        }

        if (appOpenAd == null || !appOpenAd.isReady() || isNetworkExcluded()) {
            loadAd();
        }
    }

    public void loadAd() {
        if (application == null) return;
        if (TextUtils.isEmpty(adUnitId) || TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))){
            return;
        }
        if (!AppLovinSdk.getInstance(application).isInitialized()) return;
        // A new ad object and listener are created only when none exists or the loaded ad's
        // network is excluded. Otherwise the existing object is asked to load again.
        if (appOpenAd == null || isNetworkExcluded()) {
            appOpenAd = new MaxAppOpenAd(adUnitId, application);
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (ad != null) {
                        // A null ad leaves the previous network name in place.
                        networkName = ad.getNetworkName();
                    }
                    StringDecoder.decode(new byte[]{}, "");
                    String loadedMessage = StringDecoder.decode(new byte[]{}, "") + networkName;
                }

                @Override
                public void onAdLoadFailed(String adUnit, MaxError error) {
                    StringDecoder.decode(new byte[]{}, "");
                    String errorMessage = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Clearing the network first makes the loadAd below see no exclusion, so it
                    // reuses the existing ad object rather than building a new one.
                    networkName = null;
                    StringDecoder.decode(new byte[]{}, "");
                    String errorMessage = StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage();
                    loadAd();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // Clearing networkName here means the exclusion check no longer applies to
                    // this ad once it has shown.
                    isShowing = true;
                    networkName = null;
                    AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
                    if (listener != null) listener.onAdDisplayed("");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // The flag is cleared before reloading so later preload calls are no longer
                    // blocked. The listener is told only after the next load has started.
                    isShowing = false;
                    loadAd();
                    if (listener != null) listener.onAdHidden("");
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
                    if (listener != null) listener.onAdClicked("");
                }
            });
        }
        String loadMessage = StringDecoder.decode(new byte[]{}, "") + adUnitId;
        appOpenAd.loadAd();
    }

    public void preload() {
        StringDecoder.decode(new byte[]{}, "");
        loadIfNeeded();
    }

    public void showIfReady() {
        if (application == null || !AppLovinSdk.getInstance(application).isInitialized()) return;
        // When no ad can be shown, including when no activity has been set, a load is started
        // instead, and the caller must call again later to show it.
        if (isShowing || !isAdAvailable() || isNetworkExcluded()) {
            loadAd();
        } else {
            appOpenAd.showAd();
        }

    }
}
