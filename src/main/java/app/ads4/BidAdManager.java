/*
 * Manages a price-ordered pool of bid-backed interstitial ads through one shared instance.
 * parseResponse builds BidInterstitialAd objects from a JSON bid array into pendingAds, sorts them
 * dearest first and loads them three at a time via startPendingLoads. Load results arrive at
 * adCallback, which keeps at most the three dearest successes in readyAds, while maybeFill counts
 * answers to decide when the next page of loads starts. showAd plays and removes the top ready ad;
 * innerListener passes shown, clicked, closed and failed events to the external listener and
 * restarts loading from the first page after a close. setBidId must come before parseResponse for
 * the ads to carry the bid id.
 */
package app.ads4;

import android.app.Activity;

import ads.core.InterstitialAdBase;
import ads.core.InterstitialLoadListener;
import bidinterstitial.BidInterstitialAd;

import app.prefs.AppHolder;

import adapi.AdBase;
import adapi.AdEventListener;

import StringDecoder.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidAdManager {
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    private static BidAdManager instance;

    private String bidId = null;
    private AdEventListener externalListener;
    private AdEventListener innerListener = null;
    private List<InterstitialAdBase> pendingAds = new ArrayList<>();
    private List<InterstitialAdBase> readyAds = new ArrayList<>();
    /**
     * Start index of the next page of pending ads, and the answer count maybeFill waits for before
     * loading it.
     */
    private int pageIndex = 0;
    private final int pageSize = 3;
    private final int maxReadySize = 3;
    /**
     * Number of load answers, both loads and errors, since the counters were last reset.
     */
    private int responseCount = 0;

    private void resetCounters() {
        pageIndex = 0;
        responseCount = 0;
    }

    /**
     * Called for every load answer. For example, with 8 pending ads pageIndex becomes 3 after the
     * first page, so the third answer loads ads 3 to 5. Further pages stop once three ads are
     * ready.
     */
    private void maybeFill() {
        responseCount++;
        if (responseCount == pageIndex && readyAds.size() < maxReadySize) { // every load of the current page has answered
            startPendingLoads();
        }
    }

    // Orders the ads by price, highest first
    private void sortByPrice(List<InterstitialAdBase> ads) {
        if (ads != null && ads.size() > 0) {
            Collections.sort(ads, new Comparator<InterstitialAdBase>() {
                @Override
                public int compare(InterstitialAdBase o1, InterstitialAdBase o2) {
                    // A sign is returned rather than a cast difference, so prices 1.2 and 1.5
                    // still compare as unequal; a negative diff means o1 pays more and sorts
                    // first.
                    double diff = o2.getPrice() - o1.getPrice();
                    int result = 0;
                    if (diff < 0.0) {
                        result = -1;
                    } else if (diff > 0.0) {
                        result = 1;
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Private; getInstance is the only way to obtain the manager.
     */
    private BidAdManager(){
        innerListener = new AdEventListener() {
            @Override
            public void onAdShown(AdBase ad) {
                if (externalListener != null) externalListener.onAdShown(ad);
            }

            @Override
            public void onAdClosed(AdBase ad) {
                if (externalListener != null) externalListener.onAdClosed(ad);
                resetCounters();
                // A close restarts loading from the first page; ads still marked loaded are not
                // reloaded.
                startPendingLoads();
            }

            @Override
            public void onAdClicked(AdBase ad) {
                if (externalListener != null) externalListener.onAdClicked(ad);
            }

            @Override
            public void onAdFailed(AdBase ad) {
                // A failure is only forwarded; unlike a close, it does not restart loading.
                if (externalListener != null) externalListener.onAdFailed(ad);
            }
        };

        adCallback = new InterstitialLoadListener() {
            @Override
            public void onLoaded(InterstitialAdBase ad) {
                StringDecoder.decode(new byte[]{}, "");
                String logMessage = StringDecoder.decode(new byte[]{}, "")+ ad.getName()+StringDecoder.decode(new byte[]{}, "")+ ad.getPrice();

                readyAds.add(ad);
                // Sorting after every arrival keeps the dearest ready ad at index 0 for
                // getTopPrice and showAd.
                sortByPrice(readyAds);
                // Trims the pool to the three highest prices, so a cheaper extra ad is discarded.
                if (readyAds.size() > maxReadySize) {
                    readyAds = readyAds.subList(0, maxReadySize);
                }
                maybeFill();
            }

            @Override
            public void onError(int error, String message) {
                StringDecoder.decode(new byte[]{}, "");
                String logMessage = StringDecoder.decode(new byte[]{}, "")+ error+StringDecoder.decode(new byte[]{}, "")+ message;
                maybeFill();
            }
        };
    }

    /**
     * Creates the single instance on first call, with a second check inside the class lock so that
     * two threads do not both construct it.
     */
    public static BidAdManager getInstance() {
        if (instance == null) {
            synchronized (BidAdManager.class) {
                if (instance == null) {
                    instance = new BidAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The head of the sorted readyAds holds the highest price; 0 means no ad is ready.
     */
    public double getTopPrice() {
        if (readyAds != null && readyAds.size() > 0) {
            return readyAds.get(0).getPrice();
        }
        return 0d;
    }

    /**
     * For 4 pending ads and pageIndex 0, 4 is more than 3, so ads 0 to 2 load and pageIndex
     * becomes 3; the next call sees 4 at most 6, loads ad 3 and resets the counters.
     */
    public void startPendingLoads() {
        if (pendingAds != null && pendingAds.size() > 0) {
            int size = pendingAds.size();
            if (size <= pageIndex + pageSize) {
                InterstitialAdBase ad;
                for (int i = pageIndex; i < size; i++) {
                    ad = pendingAds.get(i);
                    if (!ad.isLoaded()) {
                        ad.load();
                    }
                }
                // Every pending ad has now been asked to load, so the next round starts again at
                // index 0.
                resetCounters();
            } else {
                for (int i = pageIndex; i < pageIndex + pageSize; i++) {
                    if (!pendingAds.get(i).isLoaded()) {
                        pendingAds.get(i).load();
                    }
                }
                pageIndex = pageIndex + pageSize;
            }
        }
    }

    public boolean hasReadyAds() {
        return readyAds.size() > 0;
    }

    public void setListener(AdEventListener listener) {
        this.externalListener = listener;
    }

    /**
     * Nothing happens if readyAds is empty; the shown ad is removed so the next call shows the
     * next-best one.
     */
    public void showAd(Activity activity, String adUnitId) {
        if (readyAds.size() > 0) {
            AdBase ad = readyAds.get(0);
            ad.show(activity, adUnitId);
            readyAds.remove(ad);
        }
    }

    private InterstitialLoadListener adCallback;

    /**
     * A null map keeps the previous bidId; an absent key clears it to null.
     */
    public void setBidId(Map<String, String> bids) {
        if (bids != null) {
            bidId = bids.get(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Parses the bid response, builds the ads and starts loading them.
     *
     * @param ads
     */
    public void parseResponse(JSONArray ads) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            // Replaces the previous pending list; ads already in readyAds remain.
            pendingAds.clear();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject obj = ads.optJSONObject(i);
                String placementId = (String) obj.opt(StringDecoder.decode(new byte[]{}, ""));
                Object price = obj.opt(StringDecoder.decode(new byte[]{}, ""));
                double priceDouble = 0f;
                if (price != null) {
                    // Parsing the string form handles numeric JSON values and numeric strings
                    // alike; when the field is absent the price stays 0.
                    priceDouble = Double.parseDouble(price.toString());
                }
                String appKey = (String) obj.opt(StringDecoder.decode(new byte[]{}, ""));
                BidInterstitialAd ad = null;
                // An ad is built only when appKey equals the one expected value; other entries are
                // ignored.
                if (StringDecoder.decode(new byte[]{}, "").equals(appKey)) {
                    ad = new BidInterstitialAd(AppHolder.getApplication(), appKey, bidId, placementId, priceDouble);
                }
                if (ad != null) {
                    ad.setEventListener(innerListener);
                    ad.setListener(adCallback);
                    pendingAds.add(ad);
                }
                String logMessage = StringDecoder.decode(new byte[]{}, "")+appKey+StringDecoder.decode(new byte[]{}, "")+placementId+StringDecoder.decode(new byte[]{}, "")+priceDouble;
            }
            sortByPrice(pendingAds);

            startPendingLoads();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasAnyReady() {
        return readyAds.size() > 0;
    }
}
