/*
 * Wraps one AdDialog for a promotion and turns its H5Listener callbacks into the three
 * DialogListener events, which PromoPopup observes. The constructor builds the AdDialog and wires
 * the callbacks. show, dismiss and reset drive the dialog, and release tears it down. After
 * release the dialog and listener are null, so later calls do nothing or return null.
 */
package app.promo;

import android.app.Activity;

import com.britelix.inmobi.sdk.views.InmobiLinearLayout;

import java.lang.ref.WeakReference;

import ui.AdDialog;

/**
 * A dialog component based on AdDialog.
 * Manages the lifecycle and listeners of the dialog.
 */
public class PromoDialog {
    private AdDialog dialog;
    private WeakReference<Activity> activityRef;

    public PromoDialog(Activity activity, PromoData promo) {
        if (dialog == null) {
            activityRef = new WeakReference<>(activity);
            dialog = new AdDialog(activity, promo);
            dialog.setListener(new InmobiLinearLayout.H5Listener() {
                @Override
                public void onRewardClick() {
                    // A reward click on the dialog is reported to the listener as onShown.
                    notifyShown();
                }

                @Override
                public void onCloseClick() {
                    // Closing dismisses the dialog and reports onCleared. A finished countdown
                    // only reports onDismissed and leaves the dialog on screen.
                    dismissAndNotify();
                }

                @Override
                public void onCountdownFinished() {
                    notifyDismissed();
                }
            });
        }
    }
    private DialogListener listener;

    private void notifyDismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    private void dismissAndNotify() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onCleared();
        }
    }

    private void notifyShown() {
        if (listener != null) {
            listener.onShown();
        }
    }

    public void release() {
        // onCleared fires through dismissAndNotify before the listener is dropped, so the observer
        // hears about the teardown.
        dismissAndNotify();
        if (dialog != null) {
            dialog.clearListener();
            dialog.dismiss();
            dialog = null;
        }
        listener = null;
    }

    public void show() {
        // Shows only when not already visible, so repeated calls do not reload the ad. loadAd and
        // refresh run after show.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            dialog.loadAd();
            dialog.refresh();
        }
    }

    public AdDialog getDialog() {
        return dialog;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        // Unlike release, this keeps the dialog and listener, so show can display it again later.
        if (dialog != null) {
            dialog.dismiss();
            dialog.stopAd();
        }
    }

    public void reset() {
        if (dialog != null) {
            dialog.resume();
        }
    }

    public interface DialogListener {
        void onShown();

        void onDismissed();

        void onCleared();
    }
}
