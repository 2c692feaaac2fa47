// Stand-in for the AppLovin MAX SDK's banner view: a load is filled on the main looper and shows a plain
// coloured strip; attached to a window it is displayed (with the revenue callback), detached it is hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MaxFullscreenAd.isOnline(getContext())) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1009, "No network"));
                return;
            }
            // Revenue is always 0 here, while the real SDK reports what the impression earned.
            loaded = new MaxAd(adUnitId, MaxFullscreenAd.NETWORK, 0);
            setBackgroundColor(Color.DKGRAY);
            listener.onAdLoaded(loaded);
            if (isAttachedToWindow()) {
                displayed();
            }
        });
    }

    private void displayed() {
        listener.onAdDisplayed(loaded);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(loaded);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded != null) {
            displayed();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loaded != null) {
            listener.onAdHidden(loaded);
        }
    }

    /**
     * Does nothing here; the real banner refreshes its ad on a timer.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
    }
}
