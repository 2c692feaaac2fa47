package app.ads4;

import java.util.ArrayList;
import java.util.List;

import ads.WaterfallAdListener;
import sg.bigo.ads.api.AdBid;

/** The waterfall's bid notices: the bids of its ready entries hear that they won (notifyPrice) or lost (notifyPriceAndCount). */
public class EventType {
    private static final EventType instance = new EventType();
    private final List<AdBid> bids = new ArrayList<>();
    private WaterfallAdListener listener;

    public static EventType getInstance() { return instance; }

    public void setListener(WaterfallAdListener listener) { this.listener = listener; }

    public void addBid(AdBid bid) { bids.add(bid); }

    public void notifyPrice(double price, String network) {
        for (AdBid bid : bids) bid.notifyWin(price, network);
        bids.clear();
    }

    public void notifyPriceAndCount(double price, String network, int reason) {
        for (AdBid bid : bids) bid.notifyLoss(price, network, reason);
        bids.clear();
    }
}
