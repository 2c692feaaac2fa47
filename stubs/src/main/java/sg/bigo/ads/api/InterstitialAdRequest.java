// Stand-in for the Bigo Ads SDK's request for an InterstitialAd.
package sg.bigo.ads.api;

public class InterstitialAdRequest extends AdRequest {
    public static class Builder {
        public Builder withSlotId(String slotId) { return this; }
        public InterstitialAdRequest build() { return new InterstitialAdRequest(); }
    }
}
