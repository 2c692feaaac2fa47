/*
 * Wraps an AppLovin MAX banner view that is created for one ad unit and activity. The constructor
 * installs an internal view listener and an internal revenue listener once. Each callback is
 * passed on to the optional listener the caller sets later, and clicks, displays and paid revenue
 * are also reported to AdEventLogger. Callers place the view in a FrameLayout and start or stop
 * auto refresh. destroy stops refresh, detaches the view from its parent and destroys it.
 */
package app.ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import StringDecoder.StringDecoder;

/**
 * Wrapper class for banner ad
 */
public class BannerAdWrapper {
    /**
     * Assigned in the constructor and never reassigned in this class, so it stays non-null after
     * construction, including after destroy.
     */
    private MaxAdView adView = null;
    /**
     * Records the last start or stop of auto refresh made through this wrapper; onAdLoaded reads
     * it to decide whether to restart refresh.
     */
    private boolean autoRefreshEnabled = true;
    /**
     * Optional caller listener; the internal listener reads this field on each callback, so it can
     * be set or replaced at any time after construction.
     */
    private MaxAdViewAdListener adViewListener;
    private MaxAdRevenueListener revenueListener;

    public BannerAdWrapper(String adUnitId, Activity activity) {
        adView = new MaxAdView(adUnitId, activity);

        // Each callback forwards to adViewListener only when one is set, so events that arrive
        // before setAdViewListener are dropped for the caller but still logged.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdClicked(ad);
                }
                // A click is logged after the caller's listener has run, so the log call happens
                // even if that listener does nothing.
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdCollapsed(ad);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adViewListener != null) {
                    adViewListener.onAdDisplayFailed(ad, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdDisplayed(ad);
                }
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adViewListener != null) {
                    adViewListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // A banner that loads while not in any view hierarchy has its refresh stopped. One
                // that loads while attached, after refresh was stopped, has it restarted. Example:
                // load while detached sets the flag to false; the next load after addToLayout
                // calls startAutoRefresh.
                if (!isAttached()) {
                    stopAutoRefresh();
                } else if (!autoRefreshEnabled) {
                    startAutoRefresh();
                }

                // The caller is told about the load only after the refresh state has been
                // adjusted.
                if (adViewListener != null) {
                    adViewListener.onAdLoaded(ad);
                }
            }
        });

        // Revenue is recorded with logRevenue first, then the caller's listener runs, then a
        // general event is logged.
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdEventLogger.logRevenue(ad);

                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdEventLogger.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    /**
     * Counts the view as attached when it has any parent. A missing view or an exception from
     * getParent both count as not attached.
     */
    private boolean isAttached() {
        if (adView != null) {
            try {
                return adView.getParent() != null;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public View getView() {
        return adView;
    }

    /**
     * Refresh is stopped before the view is removed and destroyed, so the SDK has no pending
     * refresh while the view is torn down.
     */
    public void destroy() {
        stopAutoRefresh();

        if (adView != null) {
            try {
                // The cast assumes the parent is a ViewGroup; any exception here is caught so that
                // adView.destroy still runs.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Exception e) {
            }
            adView.destroy();
        }
    }

    public void loadAd() {
        if (adView != null) {
            adView.loadAd();
        }
    }

    public void startAutoRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    /**
     * width and height go straight into FrameLayout.LayoutParams, so they are pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        layout.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setAdViewListener(MaxAdViewAdListener listener) {
        this.adViewListener = listener;
    }

    /**
     * Unlike the other methods, this one has no null check on adView.
     */
    public ViewParent getParent() {
        return adView.getParent();
    }

    /**
     * Clears autoRefreshEnabled, so the next load while attached will restart refresh.
     */
    public void stopAutoRefresh() {
        if (adView != null) {
            adView.stopAutoRefresh();
            autoRefreshEnabled = false;
        }
    }

    public void reset() {
    }
}
