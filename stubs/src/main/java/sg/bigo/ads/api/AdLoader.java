// Stand-in for the Bigo Ads SDK's loading: a load is filled at BigoAdSdk.fillPrice on the main looper, or answers BigoAdSdk.nextLoadError once.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

abstract class AdLoader<T> {
    private final AdLoadListener<T> listener;

    AdLoader(AdLoadListener<T> listener) {
        this.listener = listener;
    }

    abstract T newAd(AdBid bid);

    void load(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = BigoAdSdk.nextLoadError;
                BigoAdSdk.nextLoadError = null;
                if (error != null) listener.onError(error);
                else listener.onAdLoaded(newAd(new AdBid(BigoAdSdk.fillPrice)));
            }
        });
    }
}
