// Stand-in for the Bigo Ads SDK's SplashAd loader: every load is answered on the main looper.
package sg.bigo.ads.api;

public class SplashAdLoader extends AdLoader<SplashAd> {
    SplashAdLoader(AdLoadListener<SplashAd> listener) {
        super(listener);
    }

    @Override
    SplashAd newAd(AdBid bid) {
        return new SplashAd(bid);
    }

    public void loadAd(SplashAdRequest request) {
        load(request);
    }

    public static class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) { this.listener = listener; return this; }
        public SplashAdLoader build() { return new SplashAdLoader(listener); }
    }
}
