/*
 * Collects splash ads from up to two loaders and keeps the loaded ones ranked by eCPM. configure
 * clears all state and builds a PrimaryAdLoader and a SecondaryAdLoader when their config values
 * are present, and each loader reports loads to loadListener and events to forwardingListener.
 * Loaded ads are stored by placement id, and readyAds is rebuilt in descending eCPM order, so
 * showNext shows the best ad and removes it from both collections. forwardingListener relays
 * shown, closed and request events to the caller's listener, and it starts a load whenever a
 * loader makes a request.
 */
package app.ads4;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import adapi.Ad;
import adapi.AdListener;
import ads.core.GenericLoadListener;
import ads.core.SplashAdBase;
import adloaders.PrimaryAdLoader;
import adloaders.SecondaryAdLoader;
import adsdk.AdUtils;
import app.prefs.AppHolder;
import StringDecoder.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAdManager {

    /**
     * Log tag that normalizeKey uses when a key is unknown.
     */
    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    private static SplashAdManager instance;

    /**
     * The manager is created on the first call and shared afterwards, together with its loaders
     * and ready lists.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Set from config, or overwritten with fixed values on a debuggable build; both must be
     * non-empty for the primary loader to be created.
     */
    private String primaryAppId = null;
    private String primarySlotId = null;

    /**
     * Filled only by configure, with at most one primary and one secondary loader.
     */
    private List<SplashAdBase> loaders = null;
    private GenericLoadListener loadListener = null;

    /**
     * Loaded ads keyed by placement id, so a later load for the same placement replaces the
     * earlier entry.
     */
    private Map<String, SplashAdBase> adsById = null;
    /**
     * Ads waiting to be shown, highest eCPM first once two or more are held; showNext takes from
     * the front.
     */
    private List<SplashAdBase> readyAds = null;

    /**
     * The caller's listener; forwardingListener checks it for null on every event, so it may be
     * set or cleared at any time.
     */
    private AdListener listener;

    private SplashAdManager() {
        loaders = new ArrayList<>();
        adsById = new HashMap<>();
        readyAds = new ArrayList<>();

        // Shared by both loaders, so their results land in the same adsById and readyAds.
        loadListener = new GenericLoadListener<SplashAdBase>() {
            @Override
            public void onLoaded(SplashAdBase obj) {
                if (obj != null) {
                    StringDecoder.decode(new byte[]{}, "");

                    String message = StringDecoder.decode(new byte[]{}, "") + obj.getName()
                            + StringDecoder.decode(new byte[]{}, "") + obj.getEcpm();
                    // The ad is stored before the branch, so a sort sees it among the ads it
                    // ranks.
                    adsById.put(obj.getPlacementId(), obj);

                    // With one ad held it is appended directly, and contains stops a repeated load
                    // of the same object from adding it twice; with more, sortReadyAds rebuilds
                    // the list from adsById. Example: eCPM 1.2 then 3.4 leaves readyAds as [3.4,
                    // 1.2].
                    if (adsById.size() > 1) {
                        sortReadyAds();
                    } else if (!readyAds.contains(obj)) {
                        readyAds.add(obj);
                    }
                }
            }

            @Override
            public void onError(SplashAdBase obj, int code, String msg) {
                StringDecoder.decode(new byte[]{}, "");

                String message = StringDecoder.decode(new byte[]{}, "") + obj.getName()
                        + StringDecoder.decode(new byte[]{}, "") + code
                        + StringDecoder.decode(new byte[]{}, "") + msg;
            }
        };
    }

    /**
     * As a field initializer it is built before the constructor body runs, so it exists before
     * configure hands it to the loaders.
     */
    private final AdListener forwardingListener = new AdListener() {
        @Override
        public void onAdShown(Ad loader) {
            if (listener != null) {
                listener.onAdShown(loader);
            }
        }

        @Override
        public void onAdClosed(Ad loader) {
            // Closing only forwards the event; the shown ad has already left the ready lists in
            // showNext.
            if (listener != null) {
                listener.onAdClosed(loader);
            }
        }

        @Override
        public void onAdRequest(Ad loader) {
            if (listener != null) {
                listener.onAdRequest(loader);
            }

            // A request from a splash loader makes it load at once, after the caller has heard
            // about the request.
            if (loader instanceof SplashAdBase) {
                ((SplashAdBase) loader).load();
            }
        }
    };

    public boolean hasLoaders() {
        // True once configure has added at least one loader.
        return loaders.size() > 0;
    }

    public boolean hasActiveLoader() {
        boolean hasActive = false;

        if (loaders != null && loaders.size() > 0) {
            for (int i = 0; i < loaders.size(); i++) {
                // hasActive is overwritten on each pass, but the loop stops at the first loader
                // that is loading, so the result is true if any loader is loading and false when
                // none is or the list is empty.
                hasActive = loaders.get(i).isLoading();
                if (hasActive) {
                    break;
                }
            }
        }

        return hasActive;
    }

    public boolean hasReadyAd() {
        // Based on readyAds only, so it turns false once showNext has taken the last ready ad.
        return readyAds != null && readyAds.size() > 0;
    }

    public double getTopScore() {
        // Returns 0 when nothing is ready; otherwise it scans every ready ad for the largest eCPM.
        // Example: [0.8, 2.1, 1.5] gives 2.1.
        if (readyAds != null && readyAds.size() > 0) {

            double max = readyAds.get(0).getEcpm();
            if (readyAds.size() > 1) {
                for (Ad aditem : readyAds) {
                    if (max < aditem.getEcpm()) {
                        max = aditem.getEcpm();
                    }
                }
            }

            return max;
        }

        return 0;
    }

    /**
     * Rebuilds readyAds from all of adsById. Ads already shown do not come back, because showNext
     * also removes them from the map. The method is synchronized on the manager, so two concurrent
     * rebuilds cannot interleave.
     */
    private synchronized void sortReadyAds() {
        if (adsById != null && adsById.size() > 0) {
            readyAds.clear();

            Collection<SplashAdBase> ads = adsById.values();
            readyAds.addAll(ads);

            // Highest eCPM first
            Collections.sort(readyAds, new Comparator<SplashAdBase>() {
                @Override
                public int compare(SplashAdBase o1, SplashAdBase o2) {
                    int order = 0;
                    // A positive o2 - o1 puts o2 first: eCPMs 1.0 and 2.5 give a diff of 1.5, so
                    // the 2.5 ad leads. Equal values return 0 and keep their load order, because
                    // Collections.sort is stable.
                    double diff = o2.getEcpm() - o1.getEcpm();
                    if (diff < 0) order = -1;
                    else if (diff > 0) order = 1;
                    return order;
                }
            });
        }
    }

    /**
     * Uses the same hash table as NativeAdManager.mapName, but the -880962223 case sets index 23
     * explicitly here, and any unconfirmed key keeps -1.
     */
    private String normalizeKey(String key) {
        // Lower-casing with the default locale makes matching ignore case, and a null key throws
        // here.
        String lowerKey = key.toLowerCase();
        int index = -1;

        // The keys are decoded at runtime, so they are matched by hash code first
        switch (lowerKey.hashCode()) {
            // A hash match alone is not enough: when equals fails, index stays -1 and the key
            // falls through to the log at the end.
            case -2103662841:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 7;
                }
                break;
            case -1989488427:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 26;
                }
                break;
            case -1659232909:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                }
                break;
            case -1548324836:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 32;
                }
                break;
            case -1249910051:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                }
                break;
            case -1202339906:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 11;
                }
                break;
            case -1183962098:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 12;
                }
                break;
            case -995541405:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 20;
                }
                break;
            case -927389981:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 13;
                }
                break;
            case -925140789:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 34;
                }
                break;
            case -898964491:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 21;
                }
                break;
            case -880962223:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 23;
                }
                break;
            case -851629775:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 31;
                }
                break;
            case -805296079:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 27;
                }
                break;
            case -737882127:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 28;
                }
                break;
            case -641432653:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 8;
                }
                break;
            case -450782843:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 24;
                }
                break;
            case -114365727:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 33;
                }
                break;
            case 3321844:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 15;
                }
                break;
            case 3343802:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 14;
                }
                break;
            case 3377581:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 18;
                }
                break;
            case 3534794:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 22;
                }
                break;
            case 92662128:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 29;
                }
                break;
            case 107475191:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 9;
                }
                break;
            case 112097682:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 30;
                }
                break;
            case 120622653:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 17;
                }
                break;
            case 351326451:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 25;
                }
                break;
            case 497130182:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 4;
                }
                break;
            case 687417174:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 10;
                }
                break;
            case 858351559:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 6;
                }
                break;
            case 868451726:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 19;
                }
                break;
            case 1126045977:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 16;
                }
                break;
            case 1179703863:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                }
                break;
            case 1439331115:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                }
                break;
            case 1788315269:
                if (lowerKey.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        // Some indexes share a result, for example 26 and 27, or 31 and 32, so different keys can
        // normalize to the same value.
        switch (index) {
            case 0:
                return StringDecoder.decode(new byte[]{}, "");
            case 1:
            case 2:
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
            case 7:
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            case 9:
                return StringDecoder.decode(new byte[]{}, "");
            case 10:
                return StringDecoder.decode(new byte[]{}, "");
            case 11:
                return StringDecoder.decode(new byte[]{}, "");
            case 12:
                return StringDecoder.decode(new byte[]{}, "");
            case 13:
                return StringDecoder.decode(new byte[]{}, "");
            case 14:
                return StringDecoder.decode(new byte[]{}, "");
            case 15:
                return StringDecoder.decode(new byte[]{}, "");
            case 16:
                return StringDecoder.decode(new byte[]{}, "");
            case 17:
                return StringDecoder.decode(new byte[]{}, "");
            case 18:
                return StringDecoder.decode(new byte[]{}, "");
            case 19:
                return StringDecoder.decode(new byte[]{}, "");
            case 20:
                return StringDecoder.decode(new byte[]{}, "");
            case 21:
                return StringDecoder.decode(new byte[]{}, "");
            case 22:
                return StringDecoder.decode(new byte[]{}, "");
            case 23:
                return StringDecoder.decode(new byte[]{}, "");
            case 24:
                return StringDecoder.decode(new byte[]{}, "");
            case 25:
                return StringDecoder.decode(new byte[]{}, "");
            case 26:
            case 27:
                return StringDecoder.decode(new byte[]{}, "");
            case 28:
                return StringDecoder.decode(new byte[]{}, "");
            case 29:
                return StringDecoder.decode(new byte[]{}, "");
            case 30:
                return StringDecoder.decode(new byte[]{}, "");
            case 31:
            case 32:
                return StringDecoder.decode(new byte[]{}, "");
            case 33:
                return StringDecoder.decode(new byte[]{}, "");
            case 34:
                return StringDecoder.decode(new byte[]{}, "");
            default:
                break;
        }

        // Reached only for an unknown key, which is logged in its original case and returned
        // unchanged.
        Log.e(logTag, StringDecoder.decode(new byte[]{}, "") + key);

        return key;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the front ready ad in the given activity and removes it from both collections; nothing
     * happens when no ad is ready.
     */
    public void showNext(Activity activity, String placementId) {

        if (readyAds != null && readyAds.size() > 0) {

            // After a sort, the front entry holds the highest eCPM.
            SplashAdBase loader = readyAds.get(0);
            loader.show(activity, placementId);

            readyAds.remove(0);
            // Removing the ad from adsById as well keeps the next sortReadyAds from putting the
            // shown ad back into readyAds.
            adsById.remove(loader.getPlacementId());
        }
    }

    public void reportEvent(double ecpm, String placement) {
    }

    public void reportEventWithCode(double ecpm, String placement, int adLostPlacementCode) {
    }

    public void configure(Map<String, String> config) {
        if (config != null) {
            // A non-null config always resets loaders and loaded ads first, so a second configure
            // call starts from scratch; a null config leaves everything as it was.
            loaders.clear();
            adsById.clear();
            readyAds.clear();

            primaryAppId = config.get(StringDecoder.decode(new byte[]{}, ""));
            primarySlotId = config.get(StringDecoder.decode(new byte[]{}, ""));
            // On a debuggable build the configured primary ids are replaced with fixed values, so
            // such builds ignore the config's primary ids.
            if (AdUtils.isDebuggable(AppHolder.getApplication())) {
                primaryAppId = StringDecoder.decode(new byte[]{}, "");
                primarySlotId = StringDecoder.decode(new byte[]{}, "");
            }

            // A null or empty primary id skips the primary loader. The secondary loader is checked
            // on its own, so configure can yield zero, one or two loaders.
            if (!TextUtils.isEmpty(primaryAppId) && !TextUtils.isEmpty(primarySlotId)) {

                String sdkTag = StringDecoder.decode(new byte[]{}, "");

                SplashAdBase primaryLoader = new PrimaryAdLoader(AppHolder.getApplication(),
                        sdkTag,
                        primaryAppId,
                        primarySlotId);

                // Both loaders get the same loadListener and forwardingListener, which is how
                // their results share one ranking.
                primaryLoader.setListener(loadListener);
                primaryLoader.setAdInstance(forwardingListener);
                loaders.add(primaryLoader);
            }

            String secondaryAdUnitId = config.get(StringDecoder.decode(new byte[]{}, ""));
            String secondaryPlacementId = config.get(StringDecoder.decode(new byte[]{}, ""));
            // The secondary loader is built only when both its unit id and placement id are
            // non-empty.
            if (!TextUtils.isEmpty(secondaryAdUnitId) && !TextUtils.isEmpty(secondaryPlacementId)) {

                String sdkTag = StringDecoder.decode(new byte[]{}, "");

                SplashAdBase secondaryLoader = new SecondaryAdLoader(AppHolder.getApplication(),
                        sdkTag,
                        secondaryAdUnitId,
                        secondaryPlacementId);

                secondaryLoader.setListener(loadListener);
                secondaryLoader.setAdInstance(forwardingListener);
                loaders.add(secondaryLoader);
            }
        }
    }
}
