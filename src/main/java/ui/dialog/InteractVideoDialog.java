/*
 * Plays an InteractVideoContainer in a full-screen, non-cancelable dialog with a transparent
 * background, and passes its reward events on to a listener supplied by the caller. The
 * constructor builds the container and wires it to forwardingListener, so the caller can set or
 * replace the listener at any time. configure and setListener return the dialog for chaining. show
 * starts the video after the dialog appears, and dismiss stops it after the dialog closes.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.game.R;
import com.britelix.inmobi.sdk.views.InteractVideoContainer;

import listener.RewardListener;

public class InteractVideoDialog extends Dialog {
    private InteractVideoContainer container;
    private RewardListener listener;

    /**
     * Stays attached to the container for the dialog's whole life and reads listener at each
     * event, so events that arrive while no listener is set are dropped.
     */
    private RewardListener forwardingListener = new RewardListener() {
        @Override
        public void onAdShown() {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdRewarded() {
            if (listener != null) {
                listener.onAdRewarded();
            }
        }
    };

    public InteractVideoDialog(@NonNull Context context) {
        this(context, R.style.DefaultThemeLightDialog);
    }

    /**
     * Passes the values straight to the container and returns the dialog, so it can be chained
     * with setListener.
     */
    public InteractVideoDialog configure(
            int checkTime,
            int layoutMode,
            String videoUrl,
            String title,
            String subTitle
    ) {
        if (this.container != null) {
            this.container.setVideoInfo(checkTime, layoutMode, videoUrl, title, subTitle);
        }
        return this;
    }

    public InteractVideoDialog setListener(RewardListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // The dialog closes first, and then playback stops.
        super.dismiss();
        if (this.container != null) {
            this.container.stopVideo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.container != null) {
            setContentView(this.container);
        }

        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        this.getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so the container is already the content
        // view when startVideo is called.
        super.show();

        if (this.container != null) {
            this.container.startVideo();
        }
    }

    public InteractVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.container = new InteractVideoContainer(context);
        this.container.setInteractVideoListener(forwardingListener);

        final Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
