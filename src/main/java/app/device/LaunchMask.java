/*
 * Shows a full-screen image over an Activity's layout during startup and later fades it out. The
 * single shared instance holds the current mask view. attach builds a new view and adds it to the
 * given parent, and dismiss animates it away and releases it. dismiss therefore affects only a
 * mask that attach put on the same instance.
 */
package app.device;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

public class LaunchMask {

    private View maskView;

    @SuppressLint("StaticFieldLeak")
    private static LaunchMask instance=new LaunchMask();


    public static LaunchMask getInstance() {
        return instance;
    }


    /**
     * Each call replaces maskView with a fresh view, and the layout params are chosen by the
     * parent's type so that the mask fills it.
     */
    public void attach(Activity activity, ViewGroup rootParent) {
        maskView = createMaskLayout(activity);
        if (rootParent instanceof FrameLayout) {
            FrameLayout.LayoutParams rlp= new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            );
            rootParent.addView(maskView, rlp);
        } else if (rootParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // Within a RelativeLayout, the full-size mask is also pinned to the parent's bottom
            // edge.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootParent.addView(maskView,rlp);
        } else {
            // Other parents get the RelativeLayout params set in createMaskLayout, which the
            // parent may convert to its own params type.
            rootParent.addView(maskView);
        }
    }


    private View createMaskLayout(Activity activity) {
        RelativeLayout mask=new RelativeLayout(activity);
        mask.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        mask.setBackgroundResource(R.mipmap.app_launcher_mask);
        return mask;
    }

    public void dismiss() {
        // Returns early when attach was never called or the mask is already detached, so a second
        // dismiss does nothing.
        if (maskView == null || maskView.getParent() == null) return;
        // Fades from the current alpha to fully transparent over 500 ms and removes the view only
        // when the animation ends.
        maskView.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // The parent is checked again because the view may have been detached during the
                // fade, and clearing the field drops this object's reference to the view.
                if (maskView != null && maskView.getParent() != null) {
                    ((ViewGroup) maskView.getParent()).removeView(maskView);
                }
                maskView = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        }).start();
    }



}
