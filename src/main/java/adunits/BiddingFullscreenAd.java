/*
 * Picks the Bigo rewarded type for FullscreenAdBase and passes the auction outcome on to the bid
 * the base class holds.
 */
package adunits;

import android.content.Context;

import adcore.FullscreenAdBase;

/**
 * The waterfall's bidding full-screen unit, a Bigo Ads SDK rewarded video priced at its bid, which hears whether
 * it won or lost.
 */
public class BiddingFullscreenAd extends FullscreenAdBase {
    public BiddingFullscreenAd(Context context, String adId) {
        super(context, adId, BIGO_REWARDED);
    }

    public void notifyWin(double secondPrice, String secondBidder) {
        // Skipped silently while getBid() is null, and notifyLoss below does the same.
        if (getBid() != null) getBid().notifyWin(secondPrice, secondBidder);
    }

    public void notifyLoss(double firstPrice, String firstBidder, int reason) {
        if (getBid() != null) getBid().notifyLoss(firstPrice, firstBidder, reason);
    }
}
