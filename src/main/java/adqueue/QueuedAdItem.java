/*
 * Wraps an AdColonyVideoHolder rewarded video as an item in the queue. Its holder subclass tells
 * the QueueAdListener of fills, shows and closes; a() reloads the video. setPrice stores the
 * configured price as the bid price. isReady and isLoaded give the same answer from the holder.
 */
package adqueue;

import android.app.Activity;
import android.content.Context;

import adapi.AdColonyVideoHolder;
import admodel.AdError2;
import admodel.AdInfo;
import ads.QueueAd;

/**
 * A rewarded video of the queue from the AdColony SDK (com.newbmobi.adcolony), at the price its config gives.
 */
public class QueuedAdItem extends QueueAd {
    private final AdColonyVideoHolder video = new AdColonyVideoHolder(this) {
        // Each fill is reported, including reloads after a().
        @Override protected void onFilled(AdInfo info) { if (getListener() != null) getListener().onAdLoaded(QueuedAdItem.this); }
        // a() only reloads, with no listener call.
        @Override public void a(AdInfo info, AdError2 error) { load(); }
        // b() reports a show to the queue listener.
        @Override public void b(AdInfo info) { if (getListener() != null) getListener().onAdShown(QueuedAdItem.this); }
        // e() reports a close, with no reload here.
        @Override public void e(AdInfo info) { if (getListener() != null) getListener().onAdClosed(QueuedAdItem.this); }
    };
    /**
     * Set through setPriceCount; no other method in this class reads it.
     */
    private int priceCount;

    public QueuedAdItem(Context context, String adId) {
        super(context, adId);
    }

    /**
     * The configured price becomes the bid price inherited from AdBase.
     */
    public void setPrice(int price) { setBidPrice(price); }

    public void setPriceCount(int priceCount) { this.priceCount = priceCount; }

    @Override
    public void load() { video.loadVideo(); }

    @Override
    public boolean isReady() { return video.isVideoReady(); }

    @Override
    public boolean isLoaded() { return video.isVideoReady(); }

    @Override
    public void show(Activity activity, String placement) { video.showVideo(); }
}
