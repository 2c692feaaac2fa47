/*
 * Keeps one shared banner ad and floats it over the current activity in a non-focusable
 * PopupWindow. attachTo records the activity, computes the banner size and starts loadBanner;
 * showBanner then moves the banner view into a popup for the given activity and starts auto
 * refresh. destroy tears down the view, the wrapper and the popup, and loads a fresh banner when
 * an activity is known. reloadWithAdUnitId swaps the ad unit and posts destroy to the main
 * handler. Ad callbacks are forwarded to the listener with an empty placement string.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.ads3.BannerAdWrapper;
import app.crash.AppContextHolder;
import StringDecoder.StringDecoder;

/**
 * 横幅广告管理器单例类
 */
public class AdBannerManager {
    /**
     * Static, so at most one banner wrapper exists in the process; loadBanner returns early while
     * it is non-null, so a new banner is built only after destroy clears it.
     */
    private static BannerAdWrapper bannerView;
    private int screenWidth;
    /**
     * Set by attachTo as screenWidth / 6.4, truncated: a 1080 px wide screen gives 168.75, stored
     * as 168.
     */
    private int bannerHeight;
    /**
     * Y of the popup's top edge that puts the banner flush with the screen bottom, e.g. 2340 - 168
     * = 2172.
     */
    private int bottomOffset;
    private ViewGroup container = null;
    private Activity activity = null;
    private AdCallback listener = null;
    private Activity currentActivity = null;
    private PopupWindow pendingPopup = null;
    private String adUnitId = "";
    /**
     * Set by the load-failure callback and cleared whenever loadBanner starts; showBanner reads it
     * to rebuild the banner instead of showing it.
     */
    private boolean loadFailed = false;

    private static String TAG = "";
    private static final AdBannerManager INSTANCE;



    static {
        // Runs once on class load, so TAG is assigned before INSTANCE exists and before any log
        // call.
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new AdBannerManager();
    }

    private AdBannerManager() {
    }

    /**
     * 获取单例实例的方法
     *
     * @return 单例实例
     */
    public static AdBannerManager getInstance() {
        return INSTANCE;
    }

    /**
     * A view that still has a parent cannot be added to another one, so the banner is pulled out
     * of its current holder before it goes into a new popup. Nothing is removed while
     * currentActivity is null.
     */
    private void detachBannerView() {
        if (bannerView != null && hasActivity()) {
            if (bannerView.getView().getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) bannerView.getView().getParent();
                viewGroup.removeView(bannerView.getView());
            }
        }
    }

    /**
     * Rejects an empty ad unit or one equal to a reserved decoded value, then needs a live
     * activity; an existing banner is kept rather than reloaded.
     */
    private void loadBanner() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (activity != null && !activity.isFinishing()) {
            // Cleared even when the existing banner is reused, so an earlier failure no longer
            // forces showBanner to rebuild.
            loadFailed = false;
            if (bannerView != null) {
                return;
            }

            bannerView = new BannerAdWrapper(adUnitId, activity);
            bannerView.setAdViewListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdLoaded("");
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    loadFailed = true;
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                    if (listener != null) {
                        listener.onAdLoadFailed("");
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdClicked("");
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    if (listener != null) {
                        listener.onAdDisplayed("");
                    }
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdHidden("");
                    }
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                }
            });

            // Called only after the listener is attached, so the load result reaches it.
            bannerView.loadAd();
            return;
        }

        // Reached only when the stored activity is null or finishing.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Looks up a dimension resource by name at runtime; getIdentifier returns 0 when it is absent,
     * and the offset is then 0.
     */
    private int getDimensionOffset(Context context) {
        int resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return resId > 0 ? context.getResources().getDimensionPixelOffset(resId) : 0;
    }

    /**
     * Builds a popup sized screenWidth by bannerHeight that takes no focus and has a transparent
     * background; the banner view becomes its content, so it must already be detached from any
     * other parent.
     */
    private void createPopup() {
        if (currentActivity == null || currentActivity.isFinishing()) return;
        popup = new PopupWindow(currentActivity);
        popup.setWidth(screenWidth);
        popup.setHeight(bannerHeight);
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setContentView(bannerView.getView());
    }

    private PopupWindow popup = null;

    private boolean hasActivity() {
        return currentActivity != null;
    }

    /**
     * Order matters: the view is detached before its wrapper is destroyed, and clearing bannerView
     * lets loadBanner build and load a new banner for the stored activity before the old popup is
     * dismissed.
     */
    public void destroy() {
        detachBannerView();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        if (hasActivity()) {
            loadBanner();
        }

        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public AdBannerManager setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    public AdBannerManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public void showBanner(final Activity currentActivity, int position) {
        // A failed load is not shown; destroy rebuilds and reloads, and this call returns without
        // displaying anything.
        if (loadFailed) {
            destroy();
            return;
        }

        if (currentActivity == null || currentActivity.isFinishing() || bannerView == null || !hasActivity() || bannerView.getView() == null)
            return;

        // Compares hash codes to tell whether the caller is a different activity from the one that
        // holds the popup.
        boolean otherActivity = currentActivity.hashCode() != this.currentActivity.hashCode();
        // 横幅已在本页弹窗中显示时不移出
        if (otherActivity || this.popup == null || !this.popup.isShowing()) {
            detachBannerView();
        }
        this.currentActivity = currentActivity;

        // A popup belonging to the previous activity is dismissed and replaced with one created
        // for the new activity.
        if (otherActivity && this.popup != null) {
            this.popup.dismiss();
            createPopup();
        }

        if (this.popup == null) {
            createPopup();
        }

        // Showing is skipped when the popup is already visible, so repeated calls only restart
        // auto refresh.
        if (!this.popup.isShowing()) {
            final ViewGroup rootView = this.currentActivity.findViewById(android.R.id.content);
            // position 为 2 时贴顶显示，否则显示在屏幕底部
            int offsetY = 0;

            // Any value other than 2 places the banner at the bottom: e.g. 2172 + 0 when the
            // looked-up dimension is absent.
            if (position != 2) {
                offsetY = bottomOffset + getDimensionOffset(currentActivity);
            }

            this.popup.showAtLocation(rootView, Gravity.TOP, 0, offsetY);
        }

        bannerView.startAutoRefresh();
    }

    /**
     * loadBanner runs before the size fields are computed; the sizes come from this activity's
     * display metrics.
     */
    public void attachTo(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.currentActivity = activity;
        this.container = container;
        loadBanner();
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        bannerHeight = (int) (screenWidth / 6.4f);
        bottomOffset = activity.getResources().getDisplayMetrics().heightPixels - bannerHeight;
    }

    /**
     * An empty or unchanged ad unit is ignored. Otherwise the id is stored and destroy is posted
     * to the main thread, where it clears the old banner and loads one with the new id.
     */
    public AdBannerManager reloadWithAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        this.adUnitId = adUnitId;
        StringDecoder.decode(new byte[]{}, "");

        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        });

        return this;
    }
}
