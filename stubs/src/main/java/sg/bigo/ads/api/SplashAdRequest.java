// Stand-in for the Bigo Ads SDK's request for a SplashAd.
package sg.bigo.ads.api;

public class SplashAdRequest extends AdRequest {
    public static class Builder {
        /**
         * The slot id is dropped in this stub, unlike the Bigo Ads SDK, whose request carries it.
         */
        public Builder withSlotId(String slotId) { return this; }
        public SplashAdRequest build() { return new SplashAdRequest(); }
    }
}
