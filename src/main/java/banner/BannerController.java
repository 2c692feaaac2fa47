/*
 * Caches one MaxAdView per placement id. Each view is created and starts loading on its first
 * request, and its load, display, click and failure events go to a single BannerListener.
 * showBanner reuses the cached view, moving it from any previous parent into the host's content
 * frame. pauseAd stops its refresh; closeAd removes it from both the cache and the screen. The map
 * has no locking and the methods touch views, so calls belong on the UI thread.
 */
package banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.britelix.inmobi.sdk.ads.AdExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * AppLovin MAX banner views (MaxAdView): one banner per placement, loaded, shown over the host activity's content,
 * paused and closed.
 */
public class BannerController {
    private static final BannerController instance = new BannerController();
    private final Map<String, MaxAdView> banners = new HashMap<>();
    /**
     * The callback is read each time an ad event fires, not captured when the view is made, so
     * setting it later still reaches existing banners.
     */
    private BannerListener callback;
    private String userAgent = "";

    public static BannerController getInstance() { return instance; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public void setCallback(BannerListener callback) { this.callback = callback; }

    /**
     * With no current activity, nothing is created and the callback hears nothing.
     */
    public void loadBanner(String placement) { banner(AdExecutor.getCurrentActivity(), placement); }

    private MaxAdView banner(Activity activity, final String placement) {
        MaxAdView view = banners.get(placement);
        // A cached view is returned whatever activity is passed; only the first request for a
        // placement needs a non-null activity.
        if (view != null || activity == null) return view;
        view = new MaxAdView(placement, activity);
        view.setListener(new MaxAdViewAdListener() {
            @Override public void onAdLoaded(MaxAd ad) { if (callback != null) callback.onLoaded(placement); }
            // Load failures and display failures both reach onFailed.
            @Override public void onAdLoadFailed(String adUnitId, MaxError error) { if (callback != null) callback.onFailed(placement); }
            @Override public void onAdDisplayed(MaxAd ad) { if (callback != null) callback.onShown(placement); }
            @Override public void onAdHidden(MaxAd ad) { }
            @Override public void onAdClicked(MaxAd ad) { if (callback != null) callback.onClicked(placement); }
            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { if (callback != null) callback.onFailed(placement); }
            @Override public void onAdExpanded(MaxAd ad) { }
            @Override public void onAdCollapsed(MaxAd ad) { }
        });
        banners.put(placement, view);
        view.loadAd();
        return view;
    }

    /** Shows the placement's banner over the host's content: at the top for index 0, else at the bottom. */
    public void showBanner(Activity host, String placement, int index, int height, int bgColor, int border) {
        MaxAdView view = banner(host, placement);
        if (view == null) return;
        // A view can have only one parent, so it is detached first; this lets the same banner move
        // to another host or be shown again without addView throwing.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Height is in pixels; index 0 pins the banner to the top, and any other value to the
        // bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, index == 0 ? Gravity.TOP : Gravity.BOTTOM);
        view.setBackgroundColor(bgColor);
        // The border pads all four sides, so bgColor shows as a frame around the ad.
        view.setPadding(border, border, border, border);
        view.startAutoRefresh();
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(view, params);
    }

    public void pauseAd(String placement) {
        MaxAdView view = banners.get(placement);
        if (view != null) view.stopAutoRefresh();
    }

    public void closeAd(String placement) {
        // Once removed from the map, the next load or show creates and loads a new view.
        MaxAdView view = banners.remove(placement);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
