// Stand-in for the Bigo Ads SDK's rewarded video ad: a show rewards once it has played.
package sg.bigo.ads.api;

public class RewardVideoAd extends InterstitialAd {
    public RewardVideoAd(AdBid bid) {
        super(bid);
    }

    @Override
    protected void played(AdInteractionListener listener) {
        if (listener instanceof RewardAdInteractionListener) ((RewardAdInteractionListener) listener).onAdRewarded();
    }
}
