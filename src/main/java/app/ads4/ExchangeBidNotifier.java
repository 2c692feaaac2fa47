/*
 * Singleton that collects AdBid objects and settles them together: notifyWin or notifyLoss passes
 * the same price, network and, for a loss, reason to every collected bid.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.List;

import adapi.AdListener;
import sg.bigo.ads.api.AdBid;

/** The exchange's bid notices: the bids of the ready exchange ads hear that they won (notifyWin) or lost (notifyLoss). */
public class ExchangeBidNotifier {
    private static final ExchangeBidNotifier instance = new ExchangeBidNotifier();
    private final List<AdBid> bids = new ArrayList<>();
    private AdListener listener;

    public static ExchangeBidNotifier getInstance() { return instance; }

    public void setListener(AdListener listener) { this.listener = listener; }

    public void addBid(AdBid bid) { bids.add(bid); }

    public void notifyWin(double price, String network) {
        for (AdBid bid : bids) bid.notifyWin(price, network);
        // The list is emptied after each round, so every bid hears exactly one outcome, and bids
        // added afterwards wait for the next round.
        bids.clear();
    }

    public void notifyLoss(double price, String network, int reason) {
        for (AdBid bid : bids) bid.notifyLoss(price, network, reason);
        bids.clear();
    }
}
