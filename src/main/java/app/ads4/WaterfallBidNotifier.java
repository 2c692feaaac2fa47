/*
 * Holds the bids gathered through addBid until one outcome is reported. notifyWin or notifyLoss
 * passes the same price and network to every held bid and then empties the list, so each bid hears
 * at most one outcome.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.List;

import ads.WaterfallAdListener;
import sg.bigo.ads.api.AdBid;

/** The waterfall's bid notices: the bids of its ready entries hear that they won (notifyWin) or lost (notifyLoss). */
public class WaterfallBidNotifier {
    private static final WaterfallBidNotifier instance = new WaterfallBidNotifier();
    private final List<AdBid> bids = new ArrayList<>();
    private WaterfallAdListener listener;

    public static WaterfallBidNotifier getInstance() { return instance; }

    public void setListener(WaterfallAdListener listener) { this.listener = listener; }

    public void addBid(AdBid bid) { bids.add(bid); }

    public void notifyWin(double price, String network) {
        for (AdBid bid : bids) bid.notifyWin(price, network);
        bids.clear();
    }

    public void notifyLoss(double price, String network, int reason) {
        // reason is passed unchanged to every held bid.
        for (AdBid bid : bids) bid.notifyLoss(price, network, reason);
        bids.clear();
    }
}
