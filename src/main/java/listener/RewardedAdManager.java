/*
 * Keeps one shared list of rewarded ad sources, built from a JSON array and sorted by descending
 * price, and shows the first one that can show. loadAds replaces the list, creating a
 * RewardedAdController for each entry of a known type and starting its load with the internal
 * listener. Once the SDK is initialized, loadAds also preloads every ad. showAd walks the list in
 * price order, shows the first available ad, and may reload every ad. The isShown flag it sets
 * decides whether closing an ad reloads them all again. Ad events are forwarded to an optional
 * outside listener.
 */
package listener;

import android.app.Activity;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adbase.AdEventListener;
import adbase.AdItem;
import ads3.RewardedAdController;
import StringDecoder.StringDecoder;

public class RewardedAdManager {

    /**
     * Accepted type names; loadAds drops any entry whose type matches none of these five.
     */
    private static String adTypeOne = "";
    private static String adTypeTwo = "";
    private static String adTypeThree = "";
    private static String adTypeFour = "";
    private static String adTypeFive = "";
    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static RewardedAdManager instance = null;

    static {
        adTypeOne = StringDecoder.decode(new byte[]{}, "");
        adTypeTwo = StringDecoder.decode(new byte[]{}, "");
        adTypeThree = StringDecoder.decode(new byte[]{}, "");
        adTypeFour = StringDecoder.decode(new byte[]{}, "");
        adTypeFive = StringDecoder.decode(new byte[]{}, "");
    }

    private final String tag = StringDecoder.decode(
            new byte[]{}, "");
    private AdEventListener listener;
    /**
     * Holds ads in descending price order after loadAds; showAd, isAdReady and getReadyAdPrice
     * walk it front to back and so prefer higher-priced ads.
     */
    private List<AdItem> ads = null;
    /**
     * Set by showAd when it reloads all ads; while true, each ad close reloads the whole list
     * again through reloadAds.
     */
    private boolean isShown = false;

    private RewardedAdManager() {
        ads = new ArrayList<AdItem>();
    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    public AdEventListener getListener() {
        return listener;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Passed to each controller's loadAd. Every event goes to the outside listener if one is set,
     * checked at event time, so the listener can be changed after loading.
     */
    private AdEventListener internalListener = new AdEventListener() {
        @Override
        public void onAdLoaded(AdItem ad) {
            if (getListener() != null) {
                getListener().onAdLoaded(ad);
            }
        }

        @Override
        public void onAdClosed(AdItem ad) {
            if (getListener() != null) {
                getListener().onAdClosed(ad);
            }
            // Runs after forwarding, even with no outside listener; it reloads only if the last
            // showAd call set isShown.
            reloadAds();
        }

        @Override
        public void onAdShown(AdItem ad) {
            if (getListener() != null) {
                getListener().onAdShown(ad);
            }
        }

        @Override
        public void onAdClicked(AdItem ad) {
            if (getListener() != null) {
                getListener().onAdClicked(ad);
            }
        }
    };

    /**
     * Tries ads in list order and shows the first whose canShow is true. reloadAll becomes true if
     * a skipped ad is not loading, if the last ad is reached without a show, or if the shown ad is
     * the last one and needs reloading after show. Example with three ads where the first is
     * loading and the second is not: index 1 sets reloadAll, index 2 is shown if it can show, and
     * then all three are reloaded. placementId goes only to the shown ad.
     */
    public void showAd(Activity activity, String placementId) {
        boolean reloadAll = false;
        boolean shown = false;
        if (ads != null && ads.size() > 0) {
            int adsSize = ads.size();
            for (int i = 0; i < adsSize; i++) {
                if (ads.get(i).canShow()) {
                    shown = true;
                    if (ads.get(i).needsReloadAfterShow() && i == (adsSize - 1)) {
                        reloadAll = true;
                    }
                    ads.get(i).showAd(activity, placementId);
                    break;
                } else {
                    // A skipped ad that is not loading means the list needs a reload, and so does
                    // reaching the last ad without a show, even if that ad is loading.
                    if (!ads.get(i).isLoading() || i == adsSize - 1) {
                        reloadAll = true;
                    }
                }
            }
            if (!shown) {
                StringDecoder.decode(new byte[]{}, "");
            }

            // Reset on every call, so it stays true only when this call reloaded everything, which
            // arms reloadAds for the next close.
            this.isShown = false;
            if (reloadAll) {
                this.isShown = true;
                for (int i = 0; i < ads.size(); i++) {
                    ads.get(i).reload();
                    // Clears each ad's showing state together with its reload.
                    ads.get(i).setShowing(false);
                }
            }

        }
    }

    private boolean isSdkReady() {
        return AdExecutor.isInitialized();
    }

    /**
     * A non-empty array replaces the whole list, while null or an empty array keeps the current
     * ads. In both cases every ad in the list is preloaded if the SDK is initialized.
     */
    public void loadAds(JSONArray jsonArray) {
        StringDecoder.decode(new byte[]{}, "");
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    // Cleared before parsing, so if the outer loop throws, the list keeps only the
                    // ads added up to that point.
                    ads.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject adObj = jsonArray.optJSONObject(i);
                        String type = "";
                        // Defaults apply when a field is absent or unparsable: -1 for priority,
                        // weight and proxyPort, null for the id, and 0 for price.
                        int priority = -1;
                        int weight = -1;
                        String adId = null;
                        String payload = null;
                        String extraData = null;
                        int proxyPort = -1;
                        double price = 0;
                        // a malformed entry keeps the values read so far and the defaults for the rest
                        try {
                            Object objType = adObj.opt(StringDecoder.decode(new byte[]{}, ""));
                            if (objType != null) {
                                type = objType.toString();
                            }
                            Object objPri = adObj.opt(StringDecoder.decode(new byte[]{}, ""));
                            if (objPri != null) {
                                try {
                                    // The value is read through toString, so a number given as
                                    // text or as a JSON number both parse; a non-integer such as
                                    // 2.5 falls back to -1.
                                    priority = Integer.parseInt(objPri.toString());
                                } catch (Exception e) {
                                    priority = -1;
                                }
                            }
                            Object objWgt = adObj.opt(StringDecoder.decode(new byte[]{}, ""));
                            if (objWgt != null) {
                                try {
                                    weight = Integer.parseInt(objWgt.toString());
                                } catch (Exception e) {
                                    weight = -1;
                                }
                            }
                            Object objId = adObj.opt(StringDecoder.decode(new byte[]{}, ""));
                            if (objId != null) {
                                try {
                                    adId = objId.toString();
                                } catch (Exception e) {
                                    adId = null;
                                }
                            }
                            Object objPxy = adObj.opt(StringDecoder.decode(new byte[]{}, ""));
                            if (objPxy != null) {
                                try {
                                    proxyPort = Integer.parseInt(objPxy.toString());
                                } catch (Exception e) {
                                    proxyPort = -1;
                                }
                            }
                            Object objPrice = adObj.opt(StringDecoder
                                    .decode(new byte[]{}, ""));
                            if (objPrice != null) {
                                try {
                                    price = Double.parseDouble(objPrice.toString());
                                } catch (Exception e) {
                                    price = 0;
                                }
                            }
                            // optString returns an empty string rather than null for a missing
                            // key, so payload and extraData are non-null whenever this line is
                            // reached.
                            payload = adObj.optString(StringDecoder.decode(new byte[]{}, ""));
                            extraData = adObj.optString(StringDecoder.decode(new byte[]{}, ""));

                            String temp
                                    = StringDecoder
                                    .decode(new byte[]{}, "") + type
                                    + StringDecoder.decode(new byte[]{}, "") + priority
                                    + StringDecoder.decode(new byte[]{}, "") + weight
                                    + StringDecoder.decode(new byte[]{}, "") + adId
                                    + StringDecoder.decode(new byte[]{}, "") + proxyPort
                                    + StringDecoder.decode(new byte[]{}, "") + price;
                        } catch (Exception e) {
                        }

                        // Each accepted entry gets its own controller, which starts loading at
                        // once with the internal listener so its events come back through this
                        // class.
                        if (isKnownType(type)) {
                            RewardedAdController ad = new RewardedAdController(AdExecutor.getContext(), type);
                            ad.setPriority(priority);
                            ad.setWeight(weight);
                            ad.setAdId(adId);
                            ad.setPayload(payload);
                            ad.setExtraData(extraData);
                            ad.setProxyPort(proxyPort);
                            ad.setPrice(price);
                            ad.loadAd(internalListener);

                            ads.add(ad);
                        }
                    }
                    if (ads != null && ads.size() > 0) {
                        // Sorts by price from high to low using the sign of the difference, so
                        // equal prices give 0 and the stable Collections.sort keeps them in JSON
                        // order. Example: prices 1.5, 3.0 and 2.0 end up as 3.0, 2.0, 1.5.
                        Collections.sort(ads, new Comparator<AdItem>() {
                            @Override
                            public int compare(AdItem o1, AdItem o2) {
                                double diff = o2.getPrice() - o1.getPrice();
                                int order = 0;
                                if (diff < 0) {
                                    order = -1;
                                } else if (diff > 0) {
                                    order = 1;
                                }
                                return order;
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // A failure here stops parsing but still falls through to the preload step below.
                e.printStackTrace();
            }
        }

        // Preloading is skipped entirely while AdExecutor is not initialized, and no retry happens
        // here.
        if (isSdkReady()) {
            if (ads != null && ads.size() > 0) {
                for (int j = 0; j < ads.size(); j++) {
                    ads.get(j).preload();
                }
            }
        }
    }

    /**
     * Reloads every ad after a close, but only when the last showAd call reloaded the whole list.
     */
    private void reloadAds() {
        if (isShown) {
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    ads.get(i).reload();
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match against the five accepted types; a null type matches none.
     */
    private boolean isKnownType(String type) {
        return (adTypeTwo.equals(type)
                || adTypeOne.equals(type)
                || adTypeThree
                .equals(type) || adTypeFour.equals(type)
                || adTypeFive.equals(type));
    }

    /**
     * Returns true as soon as any ad reports ready, and false for an empty list; placementId does
     * not affect the result.
     */
    public boolean isAdReady(String placementId) {
        boolean ready = false;
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                ready = ads.get(i).isReady();
                if (ready) {
                    break;
                }
            }
        }

        return ready;
    }

    /**
     * Returns the price of the first ready ad, which is the highest-priced ready one when the list
     * was sorted; 0 when no ad is ready or the list is empty.
     */
    public double getReadyAdPrice() {
        double price = 0;
        if (ads != null && ads.size() > 0) {
            for (AdItem ad : ads) {
                if (ad.isReady()) {
                    price = ad.getPrice();
                    break;
                }
            }
        }
        return price;
    }
}
