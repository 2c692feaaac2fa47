/*
 * Keeps one shared list of ad objects and shows the ready one with the top price. The list is
 * filled by requestAd, which appends an exchange ad, and by loadFromParams, which empties the list
 * and may then add one InMobi ad. Every ad added here gets the same forwarding listener, which
 * passes load, show and close events to whatever listener setListener last stored. showAd and
 * getBestPrice use the same choice rule, while isReady and hasInMobiAd only scan the list. Price
 * results go to ExchangeBidNotifier.
 */
package app.ads4;

import android.app.Activity;
import android.text.TextUtils;

import com.britelix.inmobi.sdk.ads.AdGate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapi.Ad;
import adapi.AdListener;
import adsdk.AdUtils;
import adunits.ExchangeAd;
import adunits.InMobiAd;
import app.attribution.FeatureGate;
import app.prefs.AppHolder;
import app.crash.AppContextHolder;

import static StringDecoder.StringDecoder.decode;

/**
 * Keeps the available ads and shows the ready one with the highest price.
 */
public class AdManager {
    /**
     * Created by the first getInstance call and then shared by every caller.
     */
    private static AdManager instance = null;
    private final String label = decode(new byte[]{}, "");
    /**
     * Stays null until setListener runs; until then the forwarding listener drops every event.
     */
    private AdListener callback = null;
    private AdListener forwardingListener = null;
    private List<Ad> ads = null;

    private AdManager() {
        ads = new ArrayList<>();
        // Reads getListener at event time, so a listener set after ads were created still gets
        // their events.
        forwardingListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (getListener() != null) {
                    getListener().onAdLoaded(ad);
                }
            }

            @Override
            public void onAdShown(Ad ad) {

                if (getListener() != null) {
                    getListener().onAdShown(ad);
                }
            }

            @Override
            public void onAdClosed(Ad ad) {
                if (getListener() != null) {
                    getListener().onAdClosed(ad);
                }
            }
        };
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Only ready ads are considered. With several, a strictly higher price wins and ties keep the
     * earlier ad: ready prices 1.5, 3.0, 3.0 show the second ad. If no ad is ready, nothing is
     * shown and no event fires.
     */
    private void showBestAd(Activity activity, String placement) {
        if (ads != null && ads.size() > 0) {
            int size = ads.size();
            // A lone ad is shown only if it is ready.
            if (size == 1) {
                Ad ad = ads.get(0);
                if (ad.isReady()) {
                    ad.show(activity, placement);
                }
            } else {
                List<Ad> chooseFrom = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Ad ad = ads.get(i);
                    if (ad.isReady()) {
                        chooseFrom.add(ad);
                    }
                }
                if (FeatureGate.isEnabled(AppContextHolder.getAppContext())) {
                    // Builds a per-ad summary; the result is not used.
                    for (Ad ad : chooseFrom) {
                        String message = decode(new byte[]{}, "")
                                + ad.getName() + decode(new byte[]{}, "") + ad.getPrice();
                    }
                }
                // The scan starts from the first ready ad, so it needs at least two ready ads to
                // compare.
                if (chooseFrom.size() > 1) {
                    Ad ad = chooseFrom.get(0);
                    for (int i = 1; i < chooseFrom.size(); i++) {
                        Ad candidateAd = chooseFrom.get(i);
                        if (ad.getPrice() < candidateAd.getPrice()) {
                            ad = candidateAd;
                        }
                    }
                    ad.show(activity, placement);
                } else if (chooseFrom.size() == 1) {
                    Ad ad = chooseFrom.get(0);
                    ad.show(activity, placement);
                }
            }
        }
    }

    /**
     * Uses the same choice rule as showBestAd but returns the price. It returns 0 when the list is
     * empty or no ad is ready, so a result of 0 looks the same as a ready ad priced at 0.
     */
    public double getBestPrice() {
        if (ads != null && ads.size() > 0) {
            int size = ads.size();
            if (size == 1) {
                Ad ad = ads.get(0);
                if (ad.isReady()) {
                    return ad.getPrice();
                }
            } else {
                List<Ad> chooseFrom = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Ad ad = ads.get(i);
                    if (ad.isReady()) {
                        chooseFrom.add(ad);
                    }
                }
                if (chooseFrom.size() > 1) {
                    Ad ad = chooseFrom.get(0);
                    for (int i = 1; i < chooseFrom.size(); i++) {
                        Ad candidateAd = chooseFrom.get(i);
                        if (ad.getPrice() < candidateAd.getPrice()) {
                            ad = candidateAd;
                        }
                    }
                    return ad.getPrice();
                } else if (chooseFrom.size() == 1) {
                    Ad ad = chooseFrom.get(0);
                    return ad.getPrice();
                }
            }
        }
        return 0;
    }

    /**
     * True as soon as any one ad is ready, whatever its price.
     */
    public boolean isReady() {
        if (ads != null && ads.size() > 0) {
            for (Ad ad : ads) {
                if (ad.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the SDK starter on every call. Each call appends another ad, and nothing here removes
     * earlier ones.
     */
    public void requestAd() {
        BigoSdkStarter.getInstance().initialize();

        Ad ad = new ExchangeAd(AppHolder.getApplication(), decode(new byte[]{}, ""));
        ad.setListener(forwardingListener);
        ads.add(ad);
    }

    /**
     * Reports a winning price for the given network to the bid notifier.
     */
    public void reportPrice(double price, String network) {
        ExchangeBidNotifier.getInstance().notifyWin(price, network);
    }

    /**
     * Same as reportPrice but reports a loss, passing the reason code through unchanged.
     */
    public void reportPriceWithCode(double price, String network, int reason) {
        ExchangeBidNotifier.getInstance().notifyLoss(price, network, reason);
    }

    /**
     * The same listener is also given to the exchange listener holder and the bid notifier, so
     * their events reach it too.
     */
    public void setListener(AdListener listener) {
        this.callback = listener;
        ExchangeListenerHolder.getInstance().setListener(listener);
        ExchangeBidNotifier.getInstance().setListener(listener);
    }

    public void showAd(Activity activity, String placementName) {
        showBestAd(activity, placementName);
    }

    public void loadFromParams(Map<String, String> parameters) {
        // Clearing comes first, so ads from earlier requestAd calls are dropped even when no
        // InMobi ad is added.
        ads.clear();
        if (!AdGate.isDisabled()) {
            String primaryValue = parameters.get(decode(new byte[]{}, ""));
            String secondaryValue = parameters.get(decode(new byte[]{},
                    ""));
            // Both looked-up values must be non-null and non-empty for the InMobi ad to be
            // created.
            if (!TextUtils.isEmpty(primaryValue) && !TextUtils.isEmpty(secondaryValue)) {
                Ad inMobiAd = new InMobiAd(AdUtils.getApplication(), decode(new byte[]{}, ""));
                inMobiAd.setListener(forwardingListener);
                ads.add(inMobiAd);
            }
        }
    }

    public AdListener getListener() {
        return callback;
    }

    /**
     * Matches on the runtime type, so it finds ads added by loadFromParams.
     */
    public boolean hasInMobiAd() {
        if (ads != null && ads.size() > 0) {
            for (Ad ad : ads) {
                if (ad instanceof InMobiAd) {
                    return true;
                }
            }
        }
        return false;
    }
}
