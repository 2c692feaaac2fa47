/*
 * Ranks splash-ad loaders by bid price and keeps up to three loaded ads ready to show, highest
 * price first. loadAds turns a JSON list into loaders sorted by price, and loadPending starts them
 * in batches of three. Every load or error reply goes to checkQueueDone, which starts the next
 * batch once the whole batch has answered and fewer than three ads are ready. pageIndex counts
 * loads started this round and responseCount counts replies; when the two match, the round is
 * idle. showNext shows and drops the top ready ad, and closing, skipping or finishing it resets
 * the counters and starts a new round from the top of the list.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import adapi.AdInteractionListener;
import adapi.AdPlaybackListener;
import adapi.AdShowable;
import ads.core.BannerAdBase;
import ads.core.BannerLoadListener;
import app.ads.splash.BigoSplashAdLoader;
import app.prefs.AppHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashBidManager {
    private static final String TAG = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
    private static SplashBidManager instance = null;
    private AdInteractionListener interactionListener;
    /**
     * Taken only by isReady, around its check-and-load step.
     */
    private final Object lock = new Object();
    /**
     * Set by applyConfig and handed to each loader when loadAds builds it, so a later change does
     * not reach loaders already built.
     */
    private String adUnitId = null;
    /**
     * Loaders built by loadAds, kept highest price first; pageIndex is an index into this list.
     */
    private List<BannerAdBase> pendingAds = new ArrayList<>();
    private List<BannerAdBase> readyAds = new ArrayList<>();
    /**
     * Number of loaders started in the current round, which is also the index of the next loader
     * loadPending will start.
     */
    private int pageIndex = 0;
    /**
     * Batch size for loadPending: while more than three loaders remain past pageIndex, one call
     * starts three.
     */
    private final int queueLimit = 3;
    private final int displayLimit = 3;
    /**
     * Replies, both loads and errors, received this round; checkQueueDone compares it with
     * pageIndex.
     */
    private int responseCount = 0;
    /**
     * Both outcomes count as a reply, so a batch completes even when some of its loads fail.
     */
    private final BannerLoadListener loadCallback = new BannerLoadListener() {
        @Override
        public void onLoaded(BannerAdBase bannerAdBase) {
            KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
            String message = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + bannerAdBase.getAdId()
                    + KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + bannerAdBase.getPrice();
            // Adds, re-sorts and keeps the best three; e.g. ready prices 3.0, 2.0, 1.0 plus a new
            // 2.5 give 3.0, 2.5, 2.0, and 1.0 is dropped.
            SplashBidManager.this.readyAds.add(bannerAdBase);
            SplashBidManager.this.sortByPrice(SplashBidManager.this.readyAds);
            if (SplashBidManager.this.readyAds.size() > SplashBidManager.this.displayLimit) {
                SplashBidManager.this.readyAds = SplashBidManager.this.readyAds.subList(0, SplashBidManager.this.displayLimit);
            }
            SplashBidManager.this.checkQueueDone();
        }

        @Override
        public void onError(int code, String message) {
            KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
            String text = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + code
                    + KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + message;
            SplashBidManager.this.checkQueueDone();
        }
    };
    /**
     * Forwards show events to interactionListener with a null argument, and starts a fresh loading
     * round when the shown ad ends.
     */
    private AdPlaybackListener playbackListener = new AdPlaybackListener() {
        @Override
        public void onAdClicked() {
            if (SplashBidManager.this.interactionListener != null) {
                SplashBidManager.this.interactionListener.onAdClicked(null);
            }
        }

        @Override
        public void onAdClosed() {
            if (SplashBidManager.this.interactionListener != null) {
                SplashBidManager.this.interactionListener.onAdClosed(null);
            }
            // With the counters back at 0, loadPending starts again from the highest-priced
            // pending loader and skips any still loading.
            SplashBidManager.this.resetCounters();
            SplashBidManager.this.loadPending();
        }

        @Override
        public void onAdImpression() {
            if (SplashBidManager.this.interactionListener != null) {
                SplashBidManager.this.interactionListener.onAdShown(null);
            }
        }

        // A finished ad refills the queue the same way as a closed one but sends no event to the
        // listener.
        @Override
        public void onAdFinished() {
            SplashBidManager.this.resetCounters();
            SplashBidManager.this.loadPending();
        }

        @Override
        public void onAdSkipped() {
            if (SplashBidManager.this.interactionListener != null) {
                SplashBidManager.this.interactionListener.onAdClosed(null);
            }
            SplashBidManager.this.resetCounters();
            SplashBidManager.this.loadPending();
        }
    };

    private SplashBidManager() {
    }

    /**
     * Marks the round as idle with nothing started, so the next loadPending begins at the first
     * pending loader.
     */
    private void resetCounters() {
        this.pageIndex = 0;
        this.responseCount = 0;
    }

    /**
     * Counts one reply and acts only when every loader started this round has replied. Example
     * with 7 pending: after the third reply (pageIndex 3) the batch 3..5 starts if fewer than
     * three ads are ready; after the seventh reply pageIndex equals the list size and the round
     * resets.
     */
    private void checkQueueDone() {
        int i = this.responseCount + 1;
        this.responseCount = i;
        if (i == this.pageIndex) {
            if (this.pendingAds.size() == this.pageIndex) {
                resetCounters();
            } else if (this.readyAds.size() < this.displayLimit) {
                loadPending();
            }
        }
    }

    // highest price first
    private void sortByPrice(List<BannerAdBase> list) {
        // A null or empty list is left as it is.
        if (list == null || list.size() <= 0) {
            return;
        }
        // The comparator subtracts the first price from the second, so a higher first price
        // returns -1 and sorts ahead: prices 1.5 and 2.0 end up as 2.0, 1.5. Equal prices return 0
        // and keep their order, since Collections.sort is stable.
        Collections.sort(list, new Comparator<BannerAdBase>() {
            @Override
            public int compare(BannerAdBase bannerAdBase, BannerAdBase bannerAdBase2) {
                double diff = bannerAdBase2.getPrice() - bannerAdBase.getPrice();
                if (diff < 0.0d) {
                    return -1;
                }
                if (diff > 0.0d) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Creates the single instance lazily on the first call, with a class-level lock around the
     * creation.
     */
    public static SplashBidManager getInstance() {
        if (instance == null) {
            synchronized (SplashBidManager.class) {
                if (instance == null) {
                    instance = new SplashBidManager();
                }
            }
        }
        return instance;
    }

    /**
     * The price of the best ready ad, or 0.0 when none is ready.
     */
    public double getTopPrice() {
        if (this.readyAds != null && this.readyAds.size() > 0) {
            return this.readyAds.get(0).getPrice();
        }
        return 0.0d;
    }

    /**
     * Starts the next batch from pageIndex. With more than three loaders left past pageIndex, it
     * starts the next three (skipping any already loading) and advances pageIndex by three.
     * Otherwise it starts all the rest and advances pageIndex once per load actually started.
     * Example: 5 pending from index 0 gives 0..2 now and 3..4 on the next call, ending with
     * pageIndex 5.
     */
    public void loadPending() {
        if (this.pendingAds == null || this.pendingAds.size() <= 0) {
            return;
        }
        int size = this.pendingAds.size();
        int i = this.pageIndex;
        if (size > i + this.queueLimit) {
            int i2;
            while (true) {
                i2 = this.pageIndex + this.queueLimit;
                if (i >= i2) {
                    break;
                }
                if (!this.pendingAds.get(i).isLoading()) {
                    this.pendingAds.get(i).load();
                }
                i++;
            }
            this.pageIndex = i2;
            return;
        }
        while (i < size) {
            BannerAdBase bannerAdBase = this.pendingAds.get(i);
            if (!bannerAdBase.isLoading()) {
                bannerAdBase.load();
                this.pageIndex++;
            }
            i++;
        }
    }

    public boolean hasPendingAds() {
        return this.pendingAds.size() > 0;
    }

    public void setInteractionListener(AdInteractionListener adInteractionListener2) {
        this.interactionListener = adInteractionListener2;
    }

    /**
     * Must run before loadAds, since loaders take adUnitId when they are built; a null map leaves
     * it unchanged, and a missing key sets it to null.
     */
    public void applyConfig(Map<String, String> map) {
        if (map != null) {
            this.adUnitId = map.get(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Rebuilds the pending list from a JSON array of objects holding a placement id, a price and a
     * platform; readyAds and the counters are not touched.
     */
    public void loadAds(JSONArray jSONArray) {
        KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");
        try {
            this.pendingAds.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.optJSONObject(i);
                String placementId = (String) jSONObject.opt(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                Object priceValue = jSONObject.opt(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                double price;
                if (priceValue != null) {
                    // A price of any JSON type is parsed from its text, and a missing price counts
                    // as 0.0; unparsable text throws and ends the loop.
                    price = Double.parseDouble(priceValue.toString());
                } else {
                    price = 0.0d;
                }
                String platform = (String) jSONObject.opt(KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, ""));
                BannerAdBase bannerAdBase;
                // Only entries whose platform matches one name become BigoSplashAdLoader
                // instances; all others are dropped.
                if (KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "").equals(platform)) {
                    bannerAdBase = new BigoSplashAdLoader(AppHolder.getApplication(), platform, this.adUnitId, placementId, price);
                } else {
                    bannerAdBase = null;
                }
                if (bannerAdBase != null) {
                    // All loaders share loadCallback for load results and playbackListener for
                    // show events.
                    bannerAdBase.setListener(this.loadCallback);
                    bannerAdBase.setAdInstance(this.playbackListener);
                    this.pendingAds.add(bannerAdBase);
                }
                String message = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + platform
                        + KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + placementId
                        + KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "") + price;
            }
            sortByPrice(this.pendingAds);
        } catch (Exception e) {
            // Any failure, such as a non-object entry or a bad price, stops the loop; loaders
            // added before it stay in the list, unsorted.
            e.printStackTrace();
        }
    }

    /**
     * Tops up the queue, then reports whether an ad can be shown. When the round is idle, it
     * starts the next batch if loaders remain unstarted, fewer than three ads are ready and
     * AdExecutor reports initialized; otherwise it resets the counters. On the first call both
     * counters are 0, so this starts the first batch.
     */
    public boolean isReady() {
        synchronized (this.lock) {
            if (this.responseCount == this.pageIndex) {
                if (this.pendingAds.size() > this.pageIndex && this.readyAds.size() < this.displayLimit) {
                    if (com.britelix.inmobi.sdk.ads.AdExecutor.isInitialized()) {
                        loadPending();
                    }
                } else {
                    resetCounters();
                }
            }
        }
        return this.readyAds.size() > 0;
    }

    /**
     * Shows the highest-priced ready ad and removes it; does nothing when none is ready.
     */
    public void showNext() {
        if (this.readyAds.size() > 0) {
            AdShowable adShowable = this.readyAds.get(0);
            adShowable.show();
            this.readyAds.remove(adShowable);
        }
    }
}
