/*
 * Holds a list of showable interstitial ads and either shows or prices the best of those that are
 * ready. loadAds empties the list and, when the ad network gate is on and both parameters are
 * present, adds one PrimaryInterstitialAd; addDefaultAd appends a DefaultInterstitialAd. Every ad
 * added reports events to innerListener, which forwards them to the listener from setListener.
 * show and getBestPrice pick the highest price, with show filtering by canShow and getBestPrice by
 * isLoaded.
 */
package app.ads4;

import android.text.TextUtils;

import app.attribution.FeatureGate;
import app.crash.AppContextHolder;
import adsdk.AdUtils;
import app.prefs.AppHolder;

import interstitials.DefaultInterstitialAd;
import interstitials.PrimaryInterstitialAd;

import StringDecoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapi.AdInteractionListener;
import adapi.AdShowable;

public class InterstitialAdManager {
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    private static InterstitialAdManager instance;

    private List<AdShowable> ads = null;

    /**
     * The constructor is public, so instances other than the one from getInstance can exist.
     */
    public InterstitialAdManager() {
        ads = new ArrayList<>();

        innerListener = new AdInteractionListener() {
            @Override
            public void onAdShown(AdShowable ad) {
                if (listener != null) listener.onAdShown(ad);
            }

            @Override
            public void onAdClosed(AdShowable ad) {
                if (listener != null) listener.onAdClosed(ad);
            }

            @Override
            public void onAdClicked(AdShowable ad) {
                if (listener != null) listener.onAdClicked(ad);
            }

            @Override
            public void onAdFailed(AdShowable ad) {
                if (listener != null) listener.onAdFailed(ad);
            }
        };
    }

    // Shows the showable ad with the highest price
    private void showBestAd() {
        // An empty list shows nothing; a single ad is shown only if canShow(true) allows it.
        if (ads != null && ads.size() > 0) {
            int size = ads.size();
            if (size == 1) {
                AdShowable ad = ads.get(0);
                if (ad.canShow(true)) {
                    ad.show();
                }
            } else {
                List<AdShowable> readyAds = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    AdShowable ad = ads.get(i);
                    if (ad.canShow(true)) {
                        readyAds.add(ad);
                    }
                }
                if (FeatureGate.isEnabled(AppContextHolder.getAppContext())) {
                    for (AdShowable r : readyAds) {
                        String showlog = StringDecoder.decode(new byte[]{}, "")+ r.getName() + StringDecoder.decode(new byte[]{}, "")+ r.getPrice();
                    }
                }

                if (readyAds.size() > 1) {
                    AdShowable ad = readyAds.get(0);
                    for (int i = 1; i < readyAds.size(); i++) {
                        AdShowable another = readyAds.get(i);
                        // The strict comparison keeps the earlier ad on a tie: with prices 1.5,
                        // 3.0 and 3.0 the second ad is shown.
                        if (ad.getPrice() < another.getPrice()) {
                            ad = another;
                        }
                    }
                    ad.show();
                } else if (readyAds.size() == 1) {
                    AdShowable ad = readyAds.get(0);
                    ad.show();
                }
            }
        }
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Only a PrimaryInterstitialAd counts; a list holding just a DefaultInterstitialAd returns
     * false.
     */
    public boolean hasInterstitial() {
        if (ads != null && ads.size() > 0) {
            boolean flag = false;
            for (AdShowable ad : ads) {
                if (ad instanceof PrimaryInterstitialAd) {
                    flag = true;
                    break;
                }
            }
            return flag;
        }
        return false;
    }

    /**
     * True as soon as any ad reports isLoaded, whatever its type.
     */
    public boolean isAnyReady() {
        if (ads != null && ads.size() > 0) {
            boolean has = false;
            for (AdShowable adShowable : ads) {
                if (adShowable.isLoaded()) {
                    has = true;
                    break;
                }
            }
            return has;
        }
        return false;
    }

    public void show() {
        showBestAd();
    }

    private AdInteractionListener innerListener = null;
    private AdInteractionListener listener = null;

    public void setListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared even when the gate is off, so the previous ads are dropped in every
     * case; a DefaultInterstitialAd must be re-added afterwards with addDefaultAd.
     */
    public void loadAds(Map<String, String> params) {
        ads.clear();
        if (com.britelix.inmobi.sdk.ads.AdGate.isAdNetworkEnabled()) {
            String appKey = params.get(StringDecoder.decode(new byte[]{}, ""));
            String placementId = params.get(StringDecoder.decode(new byte[]{}, ""));

            // Both parameters are only checked for being non-empty; the ad is built from the
            // application and a fixed value instead.
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(placementId)) {
                AdShowable ad = new PrimaryInterstitialAd(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
                ad.setEventListener(innerListener);
                ads.add(ad);
            }
        }
    }

    /**
     * Uses isLoaded rather than canShow, so the price returned may belong to an ad that show would
     * skip; returns 0 when nothing is loaded.
     */
    public double getBestPrice() {
        if (ads != null && ads.size() > 0) {
            int size = ads.size();
            if (size == 1) {
                AdShowable ad = ads.get(0);
                if (ad.isLoaded()) {
                    return ad.getPrice();
                }
            } else {
                List<AdShowable> readyAds = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    AdShowable ad = ads.get(i);
                    if (ad.isLoaded()) {
                        readyAds.add(ad);
                    }
                }

                if (readyAds.size() > 1) {
                    AdShowable ad = readyAds.get(0);
                    for (int i = 1; i < readyAds.size(); i++) {
                        AdShowable another = readyAds.get(i);
                        // Ties keep the first loaded ad, matching how showBestAd chooses.
                        if (ad.getPrice() < another.getPrice()) {
                            ad = another;
                        }
                    }
                    return ad.getPrice();
                } else if (readyAds.size() == 1) {
                    AdShowable ad = readyAds.get(0);
                    return ad.getPrice();
                }
            }
        }
        return 0d;
    }

    /**
     * Appends rather than replaces, so repeated calls add one more default ad each time.
     */
    public void addDefaultAd() {
        AdShowable ad = new DefaultInterstitialAd(AppHolder.getApplication(), StringDecoder.decode(new byte[]{}, ""));
        ad.setEventListener(innerListener);
        ads.add(ad);
    }
}
