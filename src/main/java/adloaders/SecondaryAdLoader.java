/*
 * Runs an AppLovin MAX app-open ad for the unit id. load() raises a loading flag and asks MAX for
 * an ad. The MAX listener clears the flag, stores revenue as eCPM, and reports to the load
 * listener or the ad instance. As in the primary loader, new loads are only requested through the
 * ad instance: once after construction, after each hide and after each failed display.
 */
package adloaders;

import android.app.Activity;
import android.content.Context;

import ads.core.SplashAdBase;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.britelix.inmobi.sdk.ads.AdExecutor;

/**
 * The secondary splash, an AppLovin MAX app-open ad of the unit id; it asks its manager for a load once set up and
 * after each show.
 */
public class SecondaryAdLoader extends SplashAdBase {
    /**
     * Created once per loader with the unit id; its listener is set in the constructor before any
     * load can run.
     */
    private final MaxAppOpenAd ad;

    public SecondaryAdLoader(Context context, String sdkTag, String adUnitId, String placementId) {
        super(context, adUnitId, placementId);
        setLogTag(sdkTag);
        ad = new MaxAppOpenAd(adUnitId, context);
        ad.setListener(new MaxAdListener() {
            @Override public void onAdLoaded(MaxAd loaded) {
                // Cleared on both success and failure, so the flag set in load() always drops
                // after either outcome.
                setLoading(false);
                // MAX's reported revenue for the loaded ad becomes this splash's eCPM.
                setEcpm(loaded.getRevenue());
                if (getListener() != null) getListener().onLoaded(SecondaryAdLoader.this);
            }
            @Override public void onAdLoadFailed(String unitId, MaxError error) {
                // The MAX error code and message are passed through unchanged to the load
                // listener.
                setLoading(false);
                if (getListener() != null) getListener().onError(SecondaryAdLoader.this, error.getCode(), error.getMessage());
            }
            // Display is reported to the ad instance as a show.
            @Override public void onAdDisplayed(MaxAd shown) { if (getAdInstance() != null) getAdInstance().onAdShown(SecondaryAdLoader.this); }
            @Override public void onAdHidden(MaxAd shown) {
                if (getAdInstance() != null) getAdInstance().onAdClosed(SecondaryAdLoader.this);
                // The hide is reported first, then another load is requested for the next splash.
                request();
            }
            @Override public void onAdClicked(MaxAd shown) { if (getAdInstance() != null) getAdInstance().onAdClicked(SecondaryAdLoader.this); }
            // A failed display only requests another load; the ad instance hears neither a show
            // nor a close.
            @Override public void onAdDisplayFailed(MaxAd shown, MaxError error) { request(); }
        });
        // Posted so the first request runs after the constructor has finished, including setting
        // the listener above.
        AdExecutor.getHandler().post(this::request);
    }

    private void request() {
        // With no ad instance the request is dropped.
        if (getAdInstance() != null) getAdInstance().onAdRequest(this);
    }

    @Override
    public void load() {
        // The flag is raised before the SDK call, so the loader reads as loading even if the
        // callback arrives at once.
        setLoading(true);
        ad.loadAd();
    }

    @Override
    public boolean isReady() { return ad.isReady(); }

    @Override
    public void show(Activity activity, String placement) { ad.showAd(placement); }
}
