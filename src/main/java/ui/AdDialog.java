/*
 * Full-screen dialog that cannot be cancelled and hosts an InmobiLinearLayout built from promo
 * data, which runs a countdown. show starts the countdown and marks the banner ready in AdManager;
 * dismiss cancels the countdown and clears that flag. Callbacks from the layout pass through
 * h5Listener to the listener stored by setListener, when one is set.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import adsdk.AdManager;
import app.promo.PromoData;

import com.android.game.R;
import com.britelix.inmobi.sdk.views.InmobiLinearLayout;

public class AdDialog extends Dialog {
    private final InmobiLinearLayout layout;
    private InmobiLinearLayout.H5Listener listener = null;

    public AdDialog(@NonNull Context context, PromoData promoData) {
        this(context, R.style.DefaultThemeLightDialog, promoData);
    }

    public AdDialog(@NonNull Context context, int themeResId, PromoData promoData) {
        super(context, themeResId);

        layout = new InmobiLinearLayout(context, promoData);
        // h5Listener is a field initializer, so it is already assigned after super returns and
        // before this line runs.
        layout.setH5Listener(h5Listener);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        // The back key and outside taps do not close the dialog; it closes only through dismiss,
        // for instance from a layout callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void refresh() {
        if (layout != null) {
            layout.refresh();
        }
    }

    public void resume() {
        if (layout != null) {
            layout.startCountdown();
        }
    }

    public void stopAd() {
        if (layout != null) {
            layout.cancelCountdown();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (layout != null) {
            layout.cancelCountdown();
        }
        // The flag is cleared on every dismiss, so AdManager sees the banner as not ready once the
        // dialog is gone.
        AdManager.getInstance().setBannerReady(false);
    }

    public void setListener(InmobiLinearLayout.H5Listener listener) {
        this.listener = listener;
    }

    /**
     * Each callback is forwarded only while a listener is set, so clearListener silences them
     * without touching the layout.
     */
    InmobiLinearLayout.H5Listener h5Listener = new InmobiLinearLayout.H5Listener() {
        @Override
        public void onCountdownFinished() {
            if (listener != null) {
                listener.onCountdownFinished();
            }
        }

        @Override
        public void onRewardClick() {
            if (listener != null) {
                listener.onRewardClick();
            }
        }

        @Override
        public void onCloseClick() {
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    };

    public void loadAd() {
        if (layout != null) {
            layout.reload();
        }
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layout != null) {
            setContentView(layout);
        }

        // Window attributes are set to full width and height here, after the content view is
        // installed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // super.show creates and shows the window first, so the countdown starts only once the
        // dialog is visible.
        super.show();
        if (layout != null) {
            layout.startCountdown();
        }
        AdManager.getInstance().setBannerReady(true);
    }
}
