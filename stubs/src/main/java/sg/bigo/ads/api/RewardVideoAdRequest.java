// Stand-in for the Bigo Ads SDK's request for a RewardVideoAd.
package sg.bigo.ads.api;

public class RewardVideoAdRequest extends AdRequest {
    public static class Builder {
        /**
         * The slot id is dropped in this stub, unlike the Bigo Ads SDK, whose request carries it.
         */
        public Builder withSlotId(String slotId) { return this; }
        public RewardVideoAdRequest build() { return new RewardVideoAdRequest(); }
    }
}
