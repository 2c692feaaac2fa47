/*
 * Shows one shared banner ad in a non-focusable PopupWindow laid over an activity, at the top or
 * bottom of the screen. attach records the activity, starts the first load and measures the
 * screen. show then moves the banner view into a popup for whichever activity is passed,
 * recreating the popup when that activity changes. hide tears the banner down and, once attached,
 * builds and loads a fresh one; setAdUnitIdAndLoad posts hide through AppContextHolder's handler
 * to switch units. Wrapper events reach the AdCallback with an empty placement.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.ads3.BannerAdWrapper;
import app.crash.AppContextHolder;
import StringDecoder.StringDecoder;

public class BannerAdController {
    /**
     * Eager singleton; every caller shares this instance's popup, listener, unit id and
     * measurement state.
     */
    private static final BannerAdController instance = new BannerAdController();

    private static BannerAdWrapper banner;
    private PopupWindow popupWindow = null;
    /**
     * Activity given to attach; loadBanner always builds against it, even after show has moved the
     * popup to another activity.
     */
    private Activity activity = null;
    private AdCallback listener = null;
    /**
     * Activity whose window hosts the popup; it stays null until attach, which makes detachBanner
     * and hide skip their attached-only steps.
     */
    private Activity attachedActivity = null;
    private String adUnitId = "";
    /**
     * Set by the listener when a load fails and cleared on each loadBanner call; show checks it
     * first and rebuilds through hide.
     */
    private boolean loadFailed = false;
    private static String logTag = StringDecoder.decode(new byte[]{},"");
    private int bannerHeight;
    private int screenWidth;
    private int bottomMargin;

    public static BannerAdController getInstance() {
        return instance;
    }

    private BannerAdController() {
    }

    /**
     Detach the banner view from its parent.
     */
    private void detachBanner() {
        // Each guard returns quietly: there is no banner, nothing is attached yet, or the view has
        // no parent. Otherwise the view is removed so a popup can take it, since a view can sit in
        // only one parent.
        if(banner == null) {
            return;
        }
        if(!isActivityAttached() ) {
            return;
        }
        if(banner.getView().getParent() == null) {
            return;
        }
        View view = banner.getView();
        ViewGroup parent = (ViewGroup)banner.getView().getParent();
        parent.removeView(view);
    }

    private void loadBanner() {
        // Refuses to load without a unit id, with an id equal to the decoded comparison string, or
        // without a live activity, and logs each case.
        if(TextUtils.isEmpty(adUnitId)) {
            Log.e(logTag, StringDecoder.decode(new byte[]{},""));
            return;
        }else if(TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{},""))) {
            Log.e(logTag, StringDecoder.decode(new byte[]{},""));
            return;
        }
        if(activity == null || activity.isFinishing()) {
            Log.e(logTag, StringDecoder.decode(new byte[]{},""));
            return;
        }
        // The flag is cleared even when a banner already exists, so only a new failure callback
        // sets it again.
        loadFailed = false;
        if(banner != null) {
            return;
        }
        // A banner is built only when none exists; hide nulls the field first to force a new one
        // with the current unit id.
        banner = new BannerAdWrapper(adUnitId, activity);
        banner.setAdViewListener(new MaxAdViewAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                if(listener != null) {
                    listener.onAdClicked("");
                }
            }

            /**
             * Loading failed
             */
            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // Marks the failure so the next show destroys and rebuilds the banner instead of
                // displaying it.
                loadFailed = true;
                Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + maxError.getAdLoadFailureInfo());
                if(listener != null) {
                    listener.onAdLoadFailed("");
                }

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if(listener != null) {
                    listener.onAdLoaded("");
                }
            }


            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if(listener != null) {
                    listener.onAdHidden("");
                }
            }


            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }
        });
        banner.loadAd();
    }

    private int getResourceOffset(Context context) {
        // Looks up a dimension resource by decoded name, type and package. getIdentifier returns 0
        // when nothing matches, and then the extra bottom offset is 0 pixels.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelOffset(resourceId);
        }
        return 0;
    }


    private void createPopupWindow() {
        if(attachedActivity == null) {
            return;
        }
        if(attachedActivity.isFinishing()) {
            return;
        }

        // Popup size comes from attach's measurements, so attach must run before the first show.
        // The banner view becomes the content and must have no parent at this point.
        popupWindow = new PopupWindow(attachedActivity);
        // Full screen width, banner height
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(bannerHeight);
        // Allow background interaction
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Transparent background
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Add the AdView to it
        popupWindow.setContentView(banner.getView());
    }

    private boolean isActivityAttached() {
        if(attachedActivity == null) {
            return false;
        }
        return true;
    }

    /**
     Detach and destroy the banner, load it again and dismiss the popup.
     */
    public void hide() {
        // The view is detached before destroy, and the popup is dismissed last, after a
        // replacement banner has started loading if an activity is attached.
        detachBanner();
        if(banner != null) {
            banner.destroy();
            banner = null;
        }
        if(isActivityAttached()) {
            loadBanner();
        }
        if(popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public BannerAdController setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }
    public BannerAdController setAdUnitId(String id) {
        // Only stores the id. The next loadBanner, from attach or hide, uses it; an already built
        // banner keeps its old unit.
        adUnitId = id;
        return this;
    }

    public void attach(Activity activity, ViewGroup parent) {
        // The build activity and the host activity both start as this one.
        this.activity = activity;
        attachedActivity = activity;
        // Init banner
        loadBanner();
        // Init measurements
        // Get screen dimensions from DisplayMetrics
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // Height uses a 6.4 width-to-height ratio. A 1080-pixel-wide screen gives 1080 / 6.4 = 168
        // pixels after truncation, and with a 2340-pixel height the bottom offset is 2340 - 168 =
        // 2172.
        bannerHeight = (int) (screenWidth / 6.4f);
        bottomMargin = displayMetrics.heightPixels - bannerHeight;
    }

    public BannerAdController setAdUnitIdAndLoad(String id) {
        // Empty or unchanged ids are ignored. A new id is stored, and the rebuild is posted to
        // AppContextHolder's handler instead of running inline.
        if(TextUtils.isEmpty(id)) {
            StringDecoder.decode(new byte[]{},"");
            return this;
        }else if(TextUtils.equals(id, adUnitId)) {
            StringDecoder.decode(new byte[]{},"");
            return this;
        }
        adUnitId = id;
        StringDecoder.decode(new byte[]{},"");
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
        return this;
    }

    public void show(Activity activity, int position) {
        // A failed load is handled by a rebuild; this call returns without displaying anything,
        // and a later show can display the fresh banner.
        if(loadFailed) {
            hide();
            return;
        }
        if(activity == null || activity.isFinishing()) {
            return;
        }else if(banner == null) {
            return;
        }else if(!isActivityAttached()) {
            return;
        }else if(banner.getView() == null) {
            return;
        }
        // Activities are compared by hashCode. A different one forces the banner out of the old
        // popup and a new popup for the new window.
        boolean otherActivity = activity.hashCode() != attachedActivity.hashCode();
        // Take the banner out of its parent, unless the popup here already shows it
        if(otherActivity || popupWindow == null || !popupWindow.isShowing()) {
            detachBanner();
        }
        attachedActivity = activity;

        // Recreate the popup when shown from another activity
        if(otherActivity && popupWindow != null) {
            popupWindow.dismiss();
            createPopupWindow();
        }

        // Create the popup if it does not exist yet
        if(popupWindow == null) {
            createPopupWindow();
        }

        if (!popupWindow.isShowing()) {
            // Positioning: 2 puts the banner at the top, anything else at the bottom
            ViewGroup rootView = attachedActivity.findViewById(android.R.id.content);
            // The popup is anchored to the content root with TOP gravity, so y is measured from
            // the top. It is 0 for position 2, otherwise bottomMargin plus the resource offset,
            // for example 2172 + 0 = 2172.
            popupWindow.showAtLocation(rootView, Gravity.TOP, 0, position == 2 ? 0 : bottomMargin + getResourceOffset(activity));
        }

        // Auto-refresh is started again on every show, including when the popup was already
        // visible.
        banner.startAutoRefresh();
    }
}
