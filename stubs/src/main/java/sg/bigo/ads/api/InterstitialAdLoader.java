// Stand-in for the Bigo Ads SDK's InterstitialAd loader: every load is answered on the main looper.
package sg.bigo.ads.api;

public class InterstitialAdLoader extends AdLoader<InterstitialAd> {
    InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        super(listener);
    }

    @Override
    InterstitialAd newAd(AdBid bid) {
        return new InterstitialAd(bid);
    }

    public void loadAd(InterstitialAdRequest request) {
        load(request);
    }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) { this.listener = listener; return this; }
        public InterstitialAdLoader build() { return new InterstitialAdLoader(listener); }
    }
}
