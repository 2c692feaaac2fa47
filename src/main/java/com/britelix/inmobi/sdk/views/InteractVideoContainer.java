/*
 * Shows a full-screen video view with a dimmed overlay on top that runs two looping image
 * animations and carries a title, a close icon and a call-to-action label. Every constructor
 * builds the video layer first and the overlay second, so the overlay is drawn above the video.
 * Attaching to a window starts the animators and schedules the overlay to hide after five seconds.
 * Tapping close or the call-to-action, that timer, or detaching all go through hideOverlay.
 * Playback, configuration and reward callbacks are passed on to the inner
 * InteractVideoLinearLayout.
 */
package com.britelix.inmobi.sdk.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.game.R;

import StringDecoder.StringDecoder;
import drawable.DrawableBuilder;
import listener.RewardListener;
import app.track2.AppHelper;

public class InteractVideoContainer extends FrameLayout {
    private InteractVideoLinearLayout videoLayout;

    private ConstraintLayout overlayLayout;
    private TextView titleView;
    private TextView ctaButton;
    private ImageView closeButton;
    private ImageView rotatingImage;

    private RewardListener listener;

    private ObjectAnimator rotateAnimator;
    private ObjectAnimator pulseAnimator;

    private String subtitleText = null;

    /**
     * Only these two views get ids, and the other overlay views use them as ConstraintLayout
     * anchors, so each must stay unique within overlayLayout.
     */
    private final int rotatingImageId = 2;
    private final int closeButtonId = 3;

    /**
     * Posted with a 5000 ms delay on every attach; hideOverlay removes it, so an early dismissal
     * leaves no pending run.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideOverlay();
        }
    };

    private ImageView pulseImage;


    public InteractVideoContainer(@NonNull Context context) {
        super(context);
        init();
    }

    public InteractVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Added before the overlay, so it sits below it in the FrameLayout's drawing order.
     */
    private void addVideoLayout() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLayout = new InteractVideoLinearLayout(getContext());

        addView(videoLayout, params);
    }

    /**
     * Must run after buildOverlay has created the views; before that the fields are null and the
     * listeners would be skipped.
     */
    private void setClickListeners() {
        if (overlayLayout != null) {
            overlayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumes clicks so they do not reach the video below
                }
            });
        }

        if (closeButton != null) {
            // The close icon and the call-to-action label both only dismiss the overlay here.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideOverlay();
                }
            });
        }

        if (ctaButton != null) {
            ctaButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideOverlay();
                }
            });
        }
    }

    private void init() {
        addVideoLayout();
        buildOverlay();
    }

    /**
     * Each call creates new animators and overwrites the fields; hideOverlay on detach cancels the
     * previous ones first. Setting the overlay back to VISIBLE lets it show again when the view is
     * reattached after a detach hid it.
     */
    private void startAnimations() {
        if (overlayLayout != null && overlayLayout.getVisibility() == View.GONE) {
            overlayLayout.setVisibility(View.VISIBLE);
        }

        if (rotatingImage != null) {
            // Start rotating image animation
            rotateAnimator = ObjectAnimator.ofFloat(rotatingImage, StringDecoder.decode(new byte[]{}, ""), 0f, 360f);
            // Uses the animator's default interpolator, unlike the pulse below, which is set to
            // linear.
            rotateAnimator.setDuration(5000); // 5 seconds for full rotation
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.start();
        }

        if (pulseImage != null) {
            // Start pulsing image animation
            pulseAnimator = ObjectAnimator.ofFloat(pulseImage, StringDecoder.decode(new byte[]{}, ""), 0f, 20f);
            pulseAnimator.setInterpolator(new LinearInterpolator());
            // The property goes from 0 to 20 in each cycle and then restarts from 0, giving a
            // repeating jump rather than a smooth back-and-forth.
            pulseAnimator.setDuration(800); // 0.8 seconds for each pulse cycle
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.start();
        }
    }

    /**
     * Builds the overlay hierarchy around rotatingImage, which is centered in the parent and
     * anchors every other view except the title. The dp sizes go through AppHelper.dpToPx, while
     * both text sizes are raw pixels.
     */
    private void buildOverlay() {
        overlayLayout = new ConstraintLayout(getContext());
        overlayLayout.setBackgroundColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), 0xCC000000));

        ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        imageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        rotatingImage = new ImageView(getContext());
        rotatingImage.setId(rotatingImageId);
        rotatingImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.m2ed61tclu8yz));
        overlayLayout.addView(rotatingImage, imageParams);

        // Constraining all four sides to the rotating image centers the static image on it, so the
        // two overlap.
        ConstraintLayout.LayoutParams staticLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        staticLayoutParams.startToStart = rotatingImageId;
        staticLayoutParams.endToEnd = rotatingImageId;
        staticLayoutParams.topToTop = rotatingImageId;
        staticLayoutParams.bottomToBottom = rotatingImageId;

        ImageView staticImage = new ImageView(getContext());
        staticImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zohtm0fp2vy));
        overlayLayout.addView(staticImage, staticLayoutParams);

        ConstraintLayout.LayoutParams pulseLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        pulseLayoutParams.startToStart = rotatingImageId;
        pulseLayoutParams.endToEnd = rotatingImageId;
        pulseLayoutParams.topToTop = rotatingImageId;
        pulseLayoutParams.bottomToBottom = rotatingImageId;
        // Uses the same centering as the static image, but the start and top margins push this
        // image toward the end and bottom sides.
        pulseLayoutParams.setMargins(AppHelper.dpToPx(getContext(), 45), AppHelper.dpToPx(getContext(), 55), 0,0);

        pulseImage = new ImageView(getContext());
        pulseImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.jym7fa1c));
        overlayLayout.addView(pulseImage, pulseLayoutParams);

        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Bottom-to-top and start-to-end put the close icon just outside the rotating image's top
        // end corner.
        closeParams.bottomToTop = rotatingImageId;
        closeParams.startToEnd = rotatingImageId;
        closeButton = new ImageView(getContext());
        closeButton.setId(closeButtonId);
        closeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.td9cimpz5));

        closeParams.width = AppHelper.dpToPx(getContext(), 36);
        closeParams.height = AppHelper.dpToPx(getContext(), 36);
        overlayLayout.addView(closeButton, closeParams);

        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // The title is centered horizontally and stacked 50 dp above the close icon, which keeps
        // it above the whole image group.
        titleParams.bottomToTop = closeButtonId;
        titleParams.bottomMargin = AppHelper.dpToPx(getContext(), 50);

        titleView = new TextView(getContext());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxEms(35);
        titleView.setTextColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE));
        // COMPLEX_UNIT_PX means 78 screen pixels, which is not scaled for density or font size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 78);
        overlayLayout.addView(titleView, titleParams);

        ConstraintLayout.LayoutParams ctaParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ctaParams.startToStart = rotatingImageId;
        ctaParams.endToEnd = rotatingImageId;
        ctaParams.topToBottom = rotatingImageId;
        // The label is centered under the rotating image with a 50 dp gap.
        ctaParams.topMargin = AppHelper.dpToPx(getContext(), 50);

        int paddingVertical = AppHelper.dpToPx(getContext(), 10);
        int paddingHorizontal = AppHelper.dpToPx(getContext(), 15);
        Drawable ctaBackground = new DrawableBuilder()
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadius(AppHelper.dpToPx(getContext(), 10))
                .setStrokeColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE))
                .setSolidColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), 0xFF2E7D32))
                .setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
                .setStrokeWidth(AppHelper.dpToPx(getContext(), 2))
                .build();

        ctaButton = new TextView(getContext());
        ctaButton.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        ctaButton.setText(StringDecoder.decode(new byte[]{}, ""));
        ctaButton.setBackground(ctaBackground);
        ctaButton.setTextColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE));
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52);
        overlayLayout.addView(ctaButton, ctaParams);

        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayParams.gravity = Gravity.CENTER;

        // Added after the video layout, so it covers the video and takes touches first.
        addView(overlayLayout, overlayParams);

        // Called last because it needs overlayLayout, closeButton and ctaButton to exist.
        setClickListeners();
    }

    /**
     * Reached from the close and call-to-action taps, from hideRunnable and from detach. Every
     * step checks for null, so a repeat call just cancels and hides again.
     */
    private void hideOverlay() {
        // Cancel animators if needed
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }

        // Hide the overlay layout
        if (overlayLayout != null) {
            overlayLayout.setVisibility(GONE);
        }

        // Clears a pending timed hide so it cannot fire after a manual dismissal or a detach.
        removeCallbacks(hideRunnable);
    }

    public void startVideo() {
        if (videoLayout != null) {
            videoLayout.notifyStart();
        }
    }

    public void stopVideo() {
        if (videoLayout != null) {
            videoLayout.reloadPage();
        }
    }

    /**
     * The title goes only to the video layout, while the subtitle is the text shown in the
     * overlay's titleView.
     */
    public void setVideoInfo(int checkTime, int layoutMode, String videoUrl, String title, String subTitle) {
        subtitleText = subTitle;

        if (videoLayout != null) {
            videoLayout.setConfig(checkTime,layoutMode,videoUrl,title);
        }

        // A null or empty subtitle leaves the titleView text as it was.
        if (!TextUtils.isEmpty(subTitle) && titleView != null) {
            titleView.setText(subTitle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnimations();
        // The overlay stays up for at most five seconds after each attach unless it is dismissed
        // sooner.
        postDelayed(hideRunnable, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops both infinite animators and the pending hide so neither keeps running against a
        // detached view.
        hideOverlay();
    }

    /**
     * The forwarding wrapper reads the field at each callback, so a null listener drops events and
     * a newer listener receives them.
     */
    public void setInteractVideoListener(RewardListener listener) {
        this.listener = listener;
        if (videoLayout != null) {
            videoLayout.setInteractVideoListener(new RewardListener() {
                @Override
                public void onAdShown() {
                    if (InteractVideoContainer.this.listener != null) {
                        InteractVideoContainer.this.listener.onAdShown();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (InteractVideoContainer.this.listener != null) {
                        InteractVideoContainer.this.listener.onAdClosed();
                    }
                }

                @Override
                public void onAdRewarded() {
                    if (InteractVideoContainer.this.listener != null) {
                        InteractVideoContainer.this.listener.onAdRewarded();
                    }
                }
            });
        }
    }
}
