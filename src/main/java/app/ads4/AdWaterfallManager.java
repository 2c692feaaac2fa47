/*
 * Keeps one shared list of waterfall ad entries and picks which one to show. load clears the list
 * and may add one InMobiAdEntry based on values in a floor map, and addDefaultEntry appends a
 * DefaultAdEntry. Every entry reports its events to one internal listener, which passes them on to
 * whatever external listener is set at that moment. show and getBestYield both choose the ready
 * entry with the highest price. Because load clears the list, a default entry added before load is
 * dropped, so the call order decides what the waterfall holds.
 */
package app.ads4;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adnetworks.DefaultAdEntry;
import adnetworks.InMobiAdEntry;
import ads.WaterfallAd;
import ads.WaterfallAdListener;
import adsdk.AdUtils;
import app.attribution.FeatureGate;
import StringDecoder.StringDecoder;
import app.prefs.AppHolder;
import app.crash.AppContextHolder;

public class AdWaterfallManager {
    /**
     * Created on the first getInstance call and reused after that, so the list of entries and the
     * listener persist across callers.
     */
    private static AdWaterfallManager instance = null;
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * May be null. The forwarding methods read it on each event, so a listener set after entries
     * were added still receives their events.
     */
    private WaterfallAdListener listener = null;
    private WaterfallAdListener internalListener = null;
    private List<WaterfallAd> entries = null;
    private AdWaterfallManager()
    {
        entries = new ArrayList<>();
        // Built once and given to every entry, so setListener can swap the external listener
        // without registering the entries again.
        this.internalListener = new WaterfallAdListener() {
            @Override
            public void onAdLoaded(WaterfallAd ad) {
                // With no external listener set, the event is dropped and nothing is queued.
                if (AdWaterfallManager.this.getListener()!=null)
                    AdWaterfallManager.this.getListener().onAdLoaded(ad);
            }

            @Override
            public void onAdShown(WaterfallAd ad) {
                if (AdWaterfallManager.this.getListener()!=null)
                    AdWaterfallManager.this.getListener().onAdShown(ad);
            }

            @Override
            public void onAdClicked(WaterfallAd ad) {
                if (AdWaterfallManager.this.getListener()!=null)
                    AdWaterfallManager.this.getListener().onAdClicked(ad);
            }

            @Override
            public void onAdClosed(WaterfallAd ad) {
                if (AdWaterfallManager.this.getListener()!=null)
                    AdWaterfallManager.this.getListener().onAdClosed(ad);
            }
        };
    }
    public static AdWaterfallManager getInstance()
    {
        if (instance==null)
            instance = new AdWaterfallManager();
        return instance;
    }
    /**
     * Nothing is shown when the list is empty or no entry is ready, and the caller gets no
     * callback in that case.
     */
    private void showBest(Activity activity,String placement)
    {
        if (this.entries!=null && this.entries.size()>0)
        {
            int entryCount = this.entries.size();
            if (entryCount==1)
            {
                WaterfallAd entry = this.entries.get(0);
                if (entry.isReady()) {
                    entry.show(activity, placement);
                }
            }
            else {
                List<WaterfallAd> activeEntries = new ArrayList<WaterfallAd>();
                for (int i = 0; i < entryCount; ++i) {
                    WaterfallAd entry = this.entries.get(i);
                    if (entry.isReady())
                        activeEntries.add(entry);
                }
                if (FeatureGate.isEnabled(AppContextHolder.getAppContext())) {
                    for (WaterfallAd entry : activeEntries) {
                        String floorLog =
                                StringDecoder.decode(new byte[]{}, "") +
                                        entry.getName() +
                                        StringDecoder.decode(new byte[]{}, "") +
                                        entry.getPrice();
                    }
                }
                // Show the ready entry with the highest price
                if (activeEntries.size() > 1) {
                    // The comparison is strictly less-than, so on a tie the earliest ready entry
                    // wins. For ready prices 1.5, 2.0, 2.0, the first entry priced 2.0 is shown.
                    WaterfallAd bestEntry = activeEntries.get(0);
                    for (int i=1;i<activeEntries.size();i++)
                    {
                        WaterfallAd entry = activeEntries.get(i);
                        if (bestEntry.getPrice() < entry.getPrice())
                            bestEntry = entry;
                    }
                    bestEntry.show(activity, placement);
                } else if (activeEntries.size() == 1) {
                    activeEntries.get(0).show(activity, placement);
                }
            }
        }
    }
    /**
     * Uses the same ready filter and highest-price choice as showBest. It returns 0 when there are
     * no entries or none is ready, so that result looks the same as a ready entry priced 0.
     */
    public double getBestYield()
    {
        if (this.entries!=null && this.entries.size()>0)
        {
            int entryCount = this.entries.size();
            if (entryCount==1)
            {
                WaterfallAd entry = this.entries.get(0);
                if (entry.isReady()) {
                    return entry.getPrice();
                }
            }
            else {
                List<WaterfallAd> activeEntries = new ArrayList<WaterfallAd>();
                for (int i = 0; i < entryCount; ++i) {
                    WaterfallAd entry = this.entries.get(i);
                    if (entry.isReady())
                        activeEntries.add(entry);
                }
                if (activeEntries.size() > 1) {
                    WaterfallAd bestEntry = activeEntries.get(0);
                    for (int i=1;i<activeEntries.size();i++)
                    {
                        WaterfallAd entry = activeEntries.get(i);
                        if (bestEntry.getPrice() < entry.getPrice())
                            bestEntry = entry;
                    }
                    return bestEntry.getPrice();
                } else if (activeEntries.size() == 1) {
                    return activeEntries.get(0).getPrice();
                }
            }
        }
        return 0;
    }
    /**
     * Returns true at the first ready entry it finds. An empty or null list gives false.
     */
    public boolean hasActiveEntry()
    {
        if (this.entries!=null && this.entries.size()>0)
        {
            for (WaterfallAd entry : this.entries) {
                if (entry.isReady()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    /**
     * Checks only the entry type, not whether it is ready, so a loaded InMobi entry that cannot
     * show yet still counts.
     */
    public boolean hasInMobiEntry() {
        boolean result = false;
        if (this.entries!=null && this.entries.size()>0)
        {
            for (WaterfallAd entry : this.entries)
            {
                if (entry instanceof InMobiAdEntry) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Initializes the SDK starter before building the entry. Each call appends without clearing,
     * so repeated calls add more default entries, and a later load removes them all.
     */
    public void addDefaultEntry()
    {
        WaterfallSdkStarter.getInstance().init();
        WaterfallAd entry = new DefaultAdEntry(AppHolder.getApplication(), StringDecoder.decode(new byte[]{}, ""));
        entry.setListener(this.internalListener);
        this.entries.add(entry);
    }
    public void notifyWin(double price,String adNetwork)
    {
        WaterfallBidNotifier.getInstance().notifyWin(price, adNetwork);
    }
    public void notifyLoss(double price,String adNetwork,int reason)
    {
        WaterfallBidNotifier.getInstance().notifyLoss(price, adNetwork, reason);
    }
    /**
     * Also hands the same listener, or null, to AdEventDispatcher and WaterfallBidNotifier, so all
     * three always report to one target.
     */
    public void setListener(WaterfallAdListener listener) {
        this.listener = listener;
        AdEventDispatcher.getInstance().setListener(listener);
        WaterfallBidNotifier.getInstance().setListener(this.listener);
    }
    public WaterfallAdListener getListener() {
        return this.listener;
    }
    public void show(Activity activity,String placement)
    {
        this.showBest(activity,placement);
    }
    /**
     * Clears every entry first, including default ones. When the gate is disabled the list is left
     * empty, and otherwise floorMap must not be null.
     */
    public void load(Map<String,String> floorMap)
    {
        this.entries.clear();
        if (!com.britelix.inmobi.sdk.ads.AdGate.isDisabled()) {
            String mediaLayout = floorMap.get(StringDecoder.decode(new byte[]{}, ""));
            String mediaDetails = floorMap.get(StringDecoder.decode(new byte[]{}, ""));
            String mobileLayout = floorMap.get(StringDecoder.decode(new byte[]{}, ""));
            String mobileDetails = floorMap.get(StringDecoder.decode(new byte[]{}, ""));
            String mobilePartner = floorMap.get(StringDecoder.decode(new byte[]{}, ""));
            boolean loadInmobi = false;
            // TextUtils.isEmpty treats a missing key (null) and "" alike. For example, if the
            // first pair has one value filled and the other blank, the three-value check decides
            // instead. Either check passing adds exactly one InMobi entry.
            if (TextUtils.isEmpty(mediaLayout) == false && TextUtils.isEmpty(mediaDetails) == false)
                loadInmobi = true;
            else if (TextUtils.isEmpty(mobileLayout) == false && TextUtils.isEmpty(mobileDetails) == false && TextUtils.isEmpty(mobilePartner) == false)
                loadInmobi = true;
            if (loadInmobi) {
                WaterfallAd entry = new InMobiAdEntry(AdUtils.getApplication(), StringDecoder.decode(new byte[]{}, ""));
                entry.setListener(this.internalListener);
                this.entries.add(entry);
            }
        }
    }
}
