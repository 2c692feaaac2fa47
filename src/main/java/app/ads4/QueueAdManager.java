/*
 * Manages an ordered queue of QueueAd items built from a JSON array. loadItems replaces the queue
 * with a QueuedAdItem for each entry whose id matches the expected id, and starts loading them
 * when a network is connected. show walks the queue from the front, shows the first ready item
 * and, when the queue is running low, reloads every item with auto-reload on and sets
 * needsRefresh. Item events pass through internalListener to the caller's listener, and every
 * close runs flushPending, which reloads all items while needsRefresh is set.
 */
package app.ads4;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adqueue.QueuedAdItem;
import ads.QueueAd;
import ads.QueueAdListener;
import StringDecoder.StringDecoder;
import app.device.NetworkUtils;
import app.prefs.AppHolder;

public class QueueAdManager {
    private static QueueAdManager instance = null;
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * The caller's listener, read through getListener on every event so it can change at any time;
     * null turns forwarding off.
     */
    private QueueAdListener externalListener = null;
    private QueueAdListener internalListener = null;
    /**
     * Set only by a show call that triggered a reload, and reset at the next show; flushPending
     * reloads the queue on close only while it is true.
     */
    private boolean needsRefresh = false;
    private List<QueueAd> items = null;
    private QueueAdManager()
    {
        items = new ArrayList<>();
        // One listener shared by every item, so all item events pass through the manager before
        // they reach the caller.
        this.internalListener = new QueueAdListener() {
            @Override
            public void onAdLoaded(QueueAd ad) {
                if (QueueAdManager.this.getListener()!=null)
                    QueueAdManager.this.getListener().onAdLoaded(ad);
            }

            @Override
            public void onAdShown(QueueAd ad) {
                if (QueueAdManager.this.getListener()!=null)
                    QueueAdManager.this.getListener().onAdShown(ad);
            }

            @Override
            public void onAdClosed(QueueAd ad) {
                if (QueueAdManager.this.getListener()!=null)
                    QueueAdManager.this.getListener().onAdClosed(ad);
                // flushPending runs after the caller's onAdClosed, so the caller sees the close
                // before items start reloading.
                QueueAdManager.this.flushPending();
            }
        };
    }
    private boolean isAvailable()
    {
        // True only when NetworkUtils reports a connection for the application context.
        if (NetworkUtils.isNetworkConnected(AppHolder.getApplication()))
            return true;
        return false;
    }
    private void flushPending()
    {
        // Does nothing on an empty queue, or until a show call has flagged a refresh.
        if (this.needsRefresh && this.items!=null && this.items.size()>0)
        {
            for (int i=0;i<this.items.size();i++)
                this.items.get(i).reload();
        }
    }
    public static QueueAdManager getInstance()
    {
        if (instance==null)
            instance = new QueueAdManager();
        return instance;
    }
    public QueueAdListener getListener() {
        return this.externalListener;
    }
    public void setListener(QueueAdListener listener) {
        this.externalListener = listener;
    }
    public void show(Activity activity,String placement)
    {
        // refreshed decides whether the whole queue reloads at the end of this call, and
        // activeFound records whether any item was shown.
        boolean refreshed = false;
        boolean activeFound = false;
        if (this.items!=null && this.items.size()>0)
        {
            int size = this.items.size();
            // Show the first ready item; flag a refresh when the queue runs dry
            for (int i=0;i<size;i++)
            {
                QueueAd ad = this.items.get(i);
                if (ad.isReady(false))
                {
                    // A ready item that needs reloading flags a refresh only when it is the last
                    // item, because earlier items still have items behind them.
                    if (ad.needsReload(false))
                    {
                        if (i == size - 1)
                            refreshed = true;
                    }
                    activeFound = true;
                    ad.show(activity,placement);
                    break;
                }
                else
                {
                    // An item that is not ready flags a refresh when it is not loading, or when it
                    // is the last item even if it is loading. Example with three items: item 0
                    // idle and item 1 ready, so item 0 flags the refresh and item 1 is shown.
                    if (!ad.isLoading(false) || i == size - 1)
                        refreshed = true;
                }
            }
            if(!activeFound)
            {
                StringDecoder.decode(new byte[]{}, "");
            }
            // needsRefresh reflects only this call: it stays false unless refreshed was set above.
            this.needsRefresh = false;
            if(refreshed)
            {
                this.needsRefresh = true;
                // Every item reloads, not only the stale one, and setAutoReload(true) is applied
                // to each.
                for (int j=0;j<this.items.size();j++)
                {
                    this.items.get(j).reload();
                    this.items.get(j).setAutoReload(true);
                }
            }
        }
    }
    public void loadItems(JSONArray itemArray)
    {
        StringDecoder.decode(new byte[]{}, "");
        try {
            if (itemArray != null && itemArray.length() > 0)
            {
                // The old items never survive a call: a non-empty array clears them here, and a
                // null or empty array clears them in the else branch.
                this.items.clear();
                for (int i=0;i<itemArray.length();i++)
                {
                    // optJSONObject returns null for an entry that is not an object; the exception
                    // item.opt then throws is caught by the inner catch, and all defaults stay.
                    JSONObject item = itemArray.optJSONObject(i);
                    String adId = StringDecoder.decode(new byte[]{}, "");
                    // price and priceCount keep -1 when their field is absent or does not parse.
                    int price = -1;
                    int priceCount = -1;
                    // Missing or malformed values leave the defaults in place
                    try {
                        Object value = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (value != null)
                            adId = value.toString();
                        value = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (value != null)
                        {
                            String text = value.toString();
                            try {
                                // The value is parsed as a double and truncated toward zero, so
                                // "3.9" gives 3 and "-2.5" gives -2; a non-numeric string keeps
                                // -1.
                                price = (int)Double.parseDouble(text);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }
                        value = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (value != null)
                        {
                            String text = value.toString();
                            try {
                                priceCount = (int)Double.parseDouble(text);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }
                        String parsedInfo =
                                StringDecoder.decode(new byte[]{}, "") + adId +
                                StringDecoder.decode(new byte[]{}, "") + price +
                                StringDecoder.decode(new byte[]{}, "") + priceCount;
                    }
                    catch (Exception ignored)
                    {
                    }
                    // Only entries whose id equals the single expected id become queue items; any
                    // other entry is skipped.
                    if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        QueuedAdItem queuedAdItem = new QueuedAdItem(AppHolder.getApplication(), adId);
                        queuedAdItem.setPrice(price);
                        queuedAdItem.setPriceCount(priceCount);
                        // Each item gets internalListener, so its events reach the caller and its
                        // close can trigger flushPending.
                        queuedAdItem.setListener(this.internalListener);
                        this.items.add(queuedAdItem);
                    }
                }
            }
            else
            {
                this.items.clear();
            }
        }
        catch (Exception ex)
        {
            // Any failure while building clears the whole queue, including items already added,
            // instead of keeping part of it.
            this.items.clear();
        }
        // Loading starts only while a network is connected; when offline, the items are created
        // but not loaded here.
        if (this.isAvailable())
        {
            if (this.items!=null && this.items.size()>0)
            {
                for (int k=0;k<this.items.size();k++)
                {
                    this.items.get(k).load();
                }
            }
        }
    }
    public boolean hasReadyItem(String adId) {
        boolean result = false;
        if (this.items!=null && this.items.size()>0)
        {
            for (int i=0;i<this.items.size();i++)
            {
                QueueAd entry = this.items.get(i);
                // An item must both be loaded and carry the given id, so an item with the right id
                // that is still loading gives false.
                if (entry.isLoaded() && TextUtils.equals(entry.getAdId(), adId)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    public void clear() {
        // Only the list is emptied; needsRefresh and the listener are kept.
        this.items.clear();
    }
}
