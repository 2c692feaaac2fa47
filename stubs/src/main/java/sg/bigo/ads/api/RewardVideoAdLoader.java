// Stand-in for the Bigo Ads SDK's RewardVideoAd loader: every load is answered on the main looper.
package sg.bigo.ads.api;

public class RewardVideoAdLoader extends AdLoader<RewardVideoAd> {
    RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        super(listener);
    }

    @Override
    RewardVideoAd newAd(AdBid bid) {
        return new RewardVideoAd(bid);
    }

    public void loadAd(RewardVideoAdRequest request) {
        load(request);
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) { this.listener = listener; return this; }
        public RewardVideoAdLoader build() { return new RewardVideoAdLoader(listener); }
    }
}
