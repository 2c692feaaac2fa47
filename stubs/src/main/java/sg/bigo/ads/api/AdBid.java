// Stand-in for the Bigo Ads SDK's bid: its price, and the win or loss notice it was given.
package sg.bigo.ads.api;

public class AdBid {
    private final double price;
    /** null until notified; then whether the bid won, at which price, and the loss reason. */
    public Boolean won;
    public double notifiedPrice;
    public int lossReason;

    public AdBid(double price) {
        this.price = price;
    }

    public double getPrice() { return price; }

    public void notifyWin(double secondPrice, String secondBidder) {
        won = true;
        notifiedPrice = secondPrice;
    }

    public void notifyLoss(double firstPrice, String firstBidder, int reason) {
        won = false;
        notifiedPrice = firstPrice;
        lossReason = reason;
    }
}
