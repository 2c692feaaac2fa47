/*
 * Builds rewarded-video ad adapters from a property map, keeps the ones that finish loading,
 * orders them by score and shows the best one on request, as a single shared instance. loadItems
 * fills pending with adapters that all share loadListener and eventCallback, and isReady or
 * startIncomplete starts their loads. Each finished load reaches loadListener.onLoaded, which
 * stores the ad in itemsByKey under its placement id and rebuilds ranked, highest score first.
 * showNext shows the head of ranked and drops it from both collections, and when that ad is closed
 * eventCallback reloads it so it can come back through onLoaded. reportWin and reportLoss act on
 * the head only when it is a Bigo adapter.
 */
package app.ads4;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads.adapter.AdColonyVideoAdapter;
import ads.adapter.AnythinkRewardAdapter;
import ads.adapter.BigoRewardVideoAdapter;
import app.prefs.AppHolder;
import adapi.AdBase;
import adapi.AdEventListener;
import ads.core.CustomAdBase;
import ads.core.GenericLoadListener;
import StringDecoder.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdQueue {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AdQueue instance;
    private final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Read from props in loadItems; a Bigo adapter is created only when both this and bigoPosId
     * are non-empty.
     */
    private String bigoAppId = null;
    private String bigoPosId = null;
    /**
     * Every adapter created by the last loadItems call, loaded or not; entries are removed only
     * when loadItems clears the list, so showing an ad does not take its adapter out of here.
     */
    private List<CustomAdBase> pending = null;
    private GenericLoadListener<CustomAdBase> loadListener = null;
    /**
     * Loaded ads keyed by placement id, so a second load of the same placement replaces its entry
     * instead of adding a duplicate; ranked is rebuilt from these values.
     */
    private Map<String, CustomAdBase> itemsByKey = null;
    /**
     * Loaded ads in descending score order; index 0 is the ad that showNext, reportWin and
     * reportLoss act on.
     */
    private List<CustomAdBase> ranked = null;
    /**
     * May be null; every forward in eventCallback checks it first, so events are simply dropped
     * until a listener is set.
     */
    private AdEventListener externalListener;
    /**
     * Attached to every adapter in loadItems, so all show, click, close and reward events pass
     * through here before reaching externalListener.
     */
    private final AdEventListener eventCallback;

    private AdQueue() {
        pending = new ArrayList<>();
        itemsByKey = new HashMap<>();
        ranked = new ArrayList<>();
        eventCallback = new AdEventListener() {
            @Override
            public void onAdShown(AdBase ad) {
                if(externalListener != null) externalListener.onAdShown(ad);
            }

            @Override
            public void onAdClosed(AdBase ad) {
                if(externalListener != null) externalListener.onAdClosed(ad);
                // Reloading on close lets a shown adapter refill: showNext has already removed it
                // from ranked and itemsByKey, and the new load re-enters both through onLoaded.
                if(ad instanceof CustomAdBase) ((CustomAdBase) ad).load();
            }

            @Override
            public void onAdClicked(AdBase ad) {
                if(externalListener != null) externalListener.onAdClicked(ad);
            }

            @Override
            public void onAdRewarded(AdBase ad) {
                if(externalListener != null) externalListener.onAdRewarded(ad);
            }
        };
        loadListener = new GenericLoadListener<CustomAdBase>() {
            @Override
            public void onLoaded(CustomAdBase ad) {
                // A null ad is ignored and leaves all collections unchanged.
                if(ad != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    String tag = StringDecoder.decode(new byte[]{}, "") + ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getScore();
                    itemsByKey.put(ad.getPlacementId(), ad);
                    // With two or more stored ads the whole list is rebuilt and sorted; with
                    // exactly one, it is appended if absent, since a single entry is already in
                    // order. Example: A (score 2) loads, giving ranked [A]; then B (score 5)
                    // loads, itemsByKey holds two, and rankItems gives [B, A].
                    if(itemsByKey.size() > 1) {
                        rankItems();
                    } else if (!ranked.contains(ad)) {
                        ranked.add(ad);
                    }
                }
            }

            @Override
            public void onError(CustomAdBase ad, int code, String message) {
                StringDecoder.decode(new byte[]{}, "");
                String tag = StringDecoder.decode(new byte[]{}, "") + ad.getName() + StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + message;
            }
        };
    }

    /**
     * Rebuilds ranked from scratch out of itemsByKey, so any order or duplicates left in ranked
     * before the call are discarded; nothing happens while itemsByKey is empty.
     */
    private synchronized void rankItems() {
        if(itemsByKey != null && itemsByKey.size() > 0) {
            ranked.clear();
            Collection<CustomAdBase> ads = itemsByKey.values();
            ranked.addAll(ads);
            // Highest score first
            Collections.sort(ranked, new Comparator<CustomAdBase>() {
                @Override
                public int compare(CustomAdBase o1, CustomAdBase o2) {
                    // The difference is reduced to its sign rather than cast to int, so gaps below
                    // 1 still order correctly. Example: o1 = 2.0, o2 = 2.3 gives diff 0.3 and a
                    // result of 1, placing o1 after o2; a cast would have given 0 and treated them
                    // as equal.
                    double diff = o2.getScore() - o1.getScore();
                    int order = 0;
                    if(diff < 0.0) {
                        order = -1;
                    } else if(diff > 0.0) {
                        order = 1;
                    }
                    return order;
                }
            });
        }
    }

    // Maps a lowercased type name to its canonical form; unknown names are logged and returned unchanged
    private String normalizeType(String code) {
        // The input must not be null, since toLowerCase would throw a NullPointerException;
        // matching below is done on the lowercased form.
        String lowered = code.toLowerCase();
        // Any name that misses every case ends at -1. The starting 23 is kept only for the one
        // case whose match leaves the block without assigning an index.
        int index = 23;
        lookup: {
            // The hash only narrows the candidates; each case still compares with equals, because
            // different strings can share a hash. A hash hit with an unequal string leaves the
            // switch and falls through to index = -1.
            switch (lowered.hashCode()) {
                case -2103662841:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 7;
                        break lookup;
                    }
                    break;
                case -1989488427:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 26;
                        break lookup;
                    }
                    break;
                case -1659232909:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 3;
                        break lookup;
                    }
                    break;
                case -1548324836:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 32;
                        break lookup;
                    }
                    break;
                case -1249910051:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 0;
                        break lookup;
                    }
                    break;
                case -1202339906:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 11;
                        break lookup;
                    }
                    break;
                case -1183962098:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 12;
                        break lookup;
                    }
                    break;
                case -995541405:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 20;
                        break lookup;
                    }
                    break;
                case -927389981:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 13;
                        break lookup;
                    }
                    break;
                case -925140789:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 34;
                        break lookup;
                    }
                    break;
                case -898964491:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 21;
                        break lookup;
                    }
                    break;
                case -880962223:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        break lookup;
                    }
                    break;
                case -851629775:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 31;
                        break lookup;
                    }
                    break;
                case -805296079:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case -737882127:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 28;
                        break lookup;
                    }
                    break;
                case -641432653:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 8;
                        break lookup;
                    }
                    break;
                case -450782843:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 24;
                        break lookup;
                    }
                    break;
                case -114365727:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 33;
                        break lookup;
                    }
                    break;
                case 3321844:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 15;
                        break lookup;
                    }
                    break;
                case 3343802:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 14;
                        break lookup;
                    }
                    break;
                case 3377581:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 18;
                        break lookup;
                    }
                    break;
                case 3534794:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 22;
                        break lookup;
                    }
                    break;
                case 92662128:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 29;
                        break lookup;
                    }
                    break;
                case 107475191:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case 112097682:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 30;
                        break lookup;
                    }
                    break;
                case 120622653:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 17;
                        break lookup;
                    }
                    break;
                case 351326451:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 25;
                        break lookup;
                    }
                    break;
                case 497130182:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case 687417174:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 10;
                        break lookup;
                    }
                    break;
                case 858351559:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 6;
                        break lookup;
                    }
                    break;
                case 868451726:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case 1126045977:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 16;
                        break lookup;
                    }
                    break;
                case 1179703863:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 1;
                        break lookup;
                    }
                    break;
                case 1439331115:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 2;
                        break lookup;
                    }
                    break;
                case 1788315269:
                    if (lowered.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 5;
                        break lookup;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case matched, because every successful match leaves the labeled
            // block before this assignment.
            index = -1;
        }
        // Several indices share one return (1–3, 6–8, 26–27, 31–32), so more than one input name
        // can map to the same canonical result.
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
                // The unknown name is logged and returned exactly as the caller passed it, not in
                // its lowercased form.
                Log.e(logTag, StringDecoder.decode(new byte[]{}, "") + code);
                return code;
        }
    }

    public static AdQueue getInstance() {
        if(instance == null) instance = new AdQueue();
        return instance;
    }

    /**
     * Stops at the first pending adapter that reports loading; an empty pending list gives false.
     */
    public boolean isAnyLoading() {
        boolean loading = false;
        if(pending == null || pending.size() <= 0) return loading;
        for(int i = 0; i < pending.size(); i += 1) {
            CustomAdBase item = pending.get(i);
            loading = item.isLoading();
            if(loading) break;
        }
        return loading;
    }

    /**
     * Calls load on every pending adapter whose isLoading is false, whether or not it already
     * holds an ad; adapters that are loading are left alone so a load already in progress is not
     * started twice.
     */
    public void startIncomplete() {
        if (pending != null && pending.size() > 0) {
            for (CustomAdBase item : pending) {
                if (!item.isLoading()) item.load();
            }
        }
    }

    /**
     * Returns true as soon as one loaded ad is waiting. Otherwise it starts loads as a side effect
     * and returns false, so a caller that polls this also drives retries of failed or finished
     * adapters.
     */
    public boolean isReady() {
        if(ranked != null && ranked.size() > 0) return true;
        startIncomplete();
        return false;
    }

    /**
     * Nothing is reported when ranked is empty or its head is another adapter type; the network
     * name goes through normalizeType before being passed on.
     */
    public void reportWin(double price, String network) {
        if(ranked != null && ranked.size() > 0) {
            CustomAdBase first = ranked.get(0);
            if(first instanceof BigoRewardVideoAdapter) {
                ((BigoRewardVideoAdapter)first).reportWin(price, normalizeType(network));
            }
        }
    }

    /**
     * Same selection as reportWin: only a Bigo adapter at the head of ranked receives the loss,
     * with the normalized network name and the caller's reason code.
     */
    public void reportLoss(double price, String network, int reason) {
        if(ranked != null && ranked.size() > 0) {
            CustomAdBase first = ranked.get(0);
            if(first instanceof BigoRewardVideoAdapter) {
                ((BigoRewardVideoAdapter)first).reportLoss(price, normalizeType(network), reason);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setExternalListener(AdEventListener listener) {
        externalListener = listener;
    }

    /**
     * Does nothing when no ad is loaded. The shown ad is removed from ranked and, by placement id,
     * from itemsByKey, so it cannot be shown twice; its adapter remains in pending and is reloaded
     * when eventCallback sees it closed.
     */
    public void showNext(Activity activity, String type) {
        if(ranked != null && ranked.size() > 0) {
            CustomAdBase first = ranked.get(0);
            first.show(activity, type);
            ranked.remove(0);
            itemsByKey.remove(first.getPlacementId());
        }
    }

    /**
     * A null map is ignored and leaves the current state as it is. Otherwise all three collections
     * are cleared and up to three adapters are added in the order Bigo, Anythink, AdColony, each
     * only when all its required properties are non-empty. Nothing is loaded here; loads start
     * through isReady or startIncomplete.
     */
    public void loadItems(Map<String, String> props) {
        if(props != null) {
            pending.clear();
            itemsByKey.clear();
            ranked.clear();
            bigoAppId = props.get(StringDecoder.decode(new byte[]{}, ""));
            bigoPosId = props.get(StringDecoder.decode(new byte[]{}, ""));
            if(!TextUtils.isEmpty(bigoAppId) && !TextUtils.isEmpty(bigoPosId)) {
                CustomAdBase bigo = new BigoRewardVideoAdapter(AppHolder.getApplication(), StringDecoder.decode(new byte[]{}, ""), bigoAppId, bigoPosId);
                bigo.setListener(loadListener);
                bigo.setEventListener(eventCallback);
                pending.add(bigo);
            }
            String appKey = props.get(StringDecoder.decode(new byte[]{}, ""));
            String sec = props.get(StringDecoder.decode(new byte[]{}, ""));
            String adUnit = props.get(StringDecoder.decode(new byte[]{}, ""));
            // appKey and sec must both be non-empty for this adapter to be created, though only
            // adUnit is passed to its constructor.
            if(!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(sec) && !TextUtils.isEmpty(adUnit)) {
                CustomAdBase atReward = new AnythinkRewardAdapter(AppHolder.getApplication(), StringDecoder.decode(new byte[]{}, ""), adUnit);
                atReward.setListener(loadListener);
                atReward.setEventListener(eventCallback);
                pending.add(atReward);
            }
            String adColonyAppId = props.get(StringDecoder.decode(new byte[]{}, ""));
            String adColonyZoneId = props.get(StringDecoder.decode(new byte[]{}, ""));
            if(!TextUtils.isEmpty(adColonyAppId) && !TextUtils.isEmpty(adColonyZoneId)) {
                CustomAdBase adColony = new AdColonyVideoAdapter(AppHolder.getApplication(), StringDecoder.decode(new byte[]{}, ""), adColonyAppId, adColonyZoneId);
                adColony.setListener(loadListener);
                adColony.setEventListener(eventCallback);
                pending.add(adColony);
            }
        }
    }

    /**
     * Returns 0.0 when nothing is loaded. Otherwise it starts from the head and scans every entry,
     * so the result is the highest score even if ranked was appended to without sorting. Example:
     * [B 5.0, A 2.0] gives 5.0; a single entry with score -1.0 gives -1.0.
     */
    public double maxScore() {
        double max = 0.0;
        if(ranked != null && ranked.size() > 0) {
            max = ranked.get(0).getScore();
            if(ranked.size() > 1) {
                for(AdBase item : ranked) {
                    if(max < item.getScore()) {
                        max = item.getScore();
                    }
                }
            }
        }
        return max;
    }

    /**
     * True once loadItems has created at least one adapter; it stays true after ads are shown,
     * because only loadItems clears pending.
     */
    public boolean hasPending() {
        return pending.size() > 0;
    }

}
