/*
 * Shows a promotion as a non-focusable PopupWindow over an activity's content and handles taps on
 * it. PromoManager fills promo and timer from configuration and calls show. show builds or reuses
 * an InmobiRelativeLayout, positions the window and counts a completed show. A tap then opens a
 * URL, opens an app, or displays the PromoDialog that PromoManager created for this promo. Dialog
 * callbacks and lifecycle steps go to PromoManager as opened, closed, completed and rewarded
 * events. close removes the layout and window and releases the dialog, so the next show starts
 * fresh.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.britelix.inmobi.sdk.views.InmobiRelativeLayout;

import app.device.AppUtil;
import StringDecoder.StringDecoder;

/**
 * Popup window component for displaying promotional content.
 * Manages popup display, positioning, and user interactions.
 */
public class PromoPopup {
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Content view of the popup. It is kept across show calls so the same layout is refreshed
     * rather than rebuilt, and only close sets it to null.
     */
    InmobiRelativeLayout layout;
    PromoData promo;
    /**
     * Activity from the latest show call. handleClick requires it to be non-null and not finishing
     * before acting.
     */
    private Activity activity;
    private PopupWindow popupWindow;
    /**
     * Null until the first dialog-type click takes it from PromoManager's dialogs map.
     * releaseDialog clears it again.
     */
    PromoDialog dialog;
    private final PromoDialog.DialogListener dialogListener = new PromoDialog.DialogListener() {
        @Override
        public void onShown() {
            PromoPopup.this.onAdShown();
        }

        @Override
        public void onDismissed() {
            PromoPopup.this.onAdDismissed();
        }

        @Override
        public void onCleared() {
            // Runs when the dialog reports its teardown, and detaches this listener from it.
            PromoPopup.this.dialog.setListener(null);
        }
    };

    /**
     * Created by PromoManager.loadConfig. showPromo checks canShow on it, and onAdCompleted counts
     * shows through it.
     */
    ImpressionTimer timer;

    private int getStatusBarHeight(Context context) {
        // Looks up a dimension resource by name at runtime. getIdentifier returns 0 when the
        // resource is absent, and then no offset is added.
        int resourceId = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        if (resourceId > 0) {
            return context.getResources().getDimensionPixelOffset(resourceId);
        }
        return 0;
    }

    private void createPopup(Activity activity, int width, int height, ViewGroup rootView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(rootView);
    }

    public void close() {
        if (layout != null) {
            try {
                // A layout still attached to a parent is detached first, so it is not left in the
                // view tree after the popup goes away.
                if (layout.getParent() != null) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                layout = null;
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, "");
                e.printStackTrace();
            }
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // Dialog release fires onCleared back into dialogListener before the reference is dropped.
        releaseDialog();
    }

    public void onAdShown() {
        PromoManager.getInstance().notifyOpened(this);
    }

    public void onAdDismissed() {
        PromoManager.getInstance().notifyClosed(this);
    }

    public void onAdCompleted() {
        // Runs after each show call that does not throw, even when the window was already showing.
        // So every such call counts once with the timer and reports completion.
        if (timer != null) {
            timer.recordShow();
        }
        PromoManager.getInstance().notifyCompleted(this);
    }

    public String getImageUrl() {
        // Null when no layout exists. reportPromo then sends an empty image hash.
        return layout != null ? layout.getImageUrl() : null;
    }

    public void show(Activity activity, int width, int height, int xOffset, int yOffset) {
        StringBuilder cacheKey = new StringBuilder();
        cacheKey.append(StringDecoder.decode(new byte[]{}, ""));
        cacheKey.append(width);
        cacheKey.append(StringDecoder.decode(new byte[]{}, ""));
        cacheKey.append(height);
        cacheKey.append(StringDecoder.decode(new byte[]{}, ""));
        cacheKey.append(xOffset);
        cacheKey.append(StringDecoder.decode(new byte[]{}, ""));
        cacheKey.append(yOffset);

        // A finishing previous activity means the old window and layout belong to a dying host.
        // They are torn down here so they are rebuilt for the new activity.
        if (this.activity != null && this.activity.isFinishing()) {
            StringDecoder.decode(new byte[]{}, "");
            close();
        }

        this.activity = activity;

        // Once built, the layout and the window ignore later width and height arguments until
        // close resets them. Reuse only refreshes the images.
        if (layout == null) {
            layout = new InmobiRelativeLayout(activity, promo, width, height);
        } else {
            layout.refreshImages();
        }

        if (popupWindow == null) {
            createPopup(this.activity, width, height, layout);
        }

        // Reattaches the layout if the existing window has no content view.
        if (popupWindow != null && popupWindow.getContentView() == null) {
            popupWindow.setContentView(layout);
        }

        StringDecoder.decode(new byte[]{}, "");

        try {
            if (!popupWindow.isShowing()) {
                ViewGroup rootView = this.activity.findViewById(android.R.id.content);
                // Anchored to the top-left of the activity's content view. The status bar height
                // is added so yOffset counts from below it. For example, yOffset 100 with a 63 px
                // status bar places the window at y 163.
                popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.START,
                        xOffset,
                        yOffset + getStatusBarHeight(this.activity));
            }
            onAdCompleted();
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, "");
            e.printStackTrace();
        }

        // The click listener is set on every call, replacing the previous one.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void handleClick() {
        if (promo == null) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        if (activity == null || activity.isFinishing()) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        // The three branches compare actionType with three decoded action names. They open the
        // URL, open the app by package with the URL passed alongside, or show the dialog.
        if (TextUtils.equals(promo.actionType, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(promo.url)) {
                AppUtil.openUrl(activity, promo.url);
            }
        } else if (TextUtils.equals(promo.actionType, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(promo.packageName)) {
                AppUtil.openAppOrUrl(activity, promo.packageName, promo.url);
            }
        } else if (TextUtils.equals(promo.actionType, StringDecoder.decode(new byte[]{}, ""))) {
            // On the first tap, this takes the dialog built by PromoManager.createDialog, attaches
            // the listener, and shows the AdDialog directly. That skips the loadAd and refresh
            // calls in PromoDialog.show.
            if (dialog == null) {
                dialog = PromoManager.getInstance().getDialogs().get(promo.promoId);
                if (dialog != null) {
                    dialog.setListener(dialogListener);
                    dialog.getDialog().show();
                }
            } else {
                // Later taps go through PromoDialog.show, which does nothing if the dialog is
                // already visible.
                dialog.show();
                if (dialog.getDialog() != null) {
                    dialog.setListener(dialogListener);
                }
            }
        }

        // Reported after every click that passes the guards, whether or not a branch matched or
        // acted.
        PromoManager.getInstance().notifyRewarded(this);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void releaseDialog() {
        if (dialog != null) {
            dialog.release();
            // Nulling it makes the next dialog-type click fetch the dialog from PromoManager's map
            // again.
            dialog = null;
        }
    }
}
