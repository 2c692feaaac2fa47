/*
 * Shows a horizontal bar that a CountDownTimer fills every 50 ms, from 0 up to the check time in
 * milliseconds, with a reward image centred over it and hidden until the end. setCheckTime must
 * come before startProgress, because it sets both the bar's maximum and the timer's length. When
 * the timer ends, it marks the layout finished, fills the bar, shows the image and calls the
 * RewardListener once. stopProgress, reset and detaching from the window all cancel the timer, so
 * a cancelled run never rewards.
 */
package com.britelix.inmobi.sdk.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.android.game.R;

import listener.RewardListener;

/** The video's top-bar countdown: a bar that fills over the check time, then shows the reward mark and rewards. */
public class TopProgressBarLayout extends FrameLayout {
    protected final ProgressBar progressBar;
    private final ImageView rewardImage;
    private CountDownTimer timer;
    private int checkTime;
    private boolean finished;
    private RewardListener interactListener;

    public TopProgressBarLayout(Context context) {
        // The default bar width is 60 dp in pixels, for example 120 px at density 2.
        this(context, (int) (60 * context.getResources().getDisplayMetrics().density));
    }

    protected TopProgressBarLayout(Context context, int barWidth) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.gpyurnvq));
        int barHeight = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(barWidth, barHeight, Gravity.CENTER));
        rewardImage = new ImageView(context);
        rewardImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.i5aecx));
        rewardImage.setVisibility(INVISIBLE);
        addView(rewardImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;
        // Progress counts milliseconds, so 5 seconds gives a max of 5000; a negative time is
        // clamped to a max of 0.
        progressBar.setMax(Math.max(checkTime, 0) * 1000);
    }

    public void startProgress() {
        // Cancels any running timer first, so a second start does not leave two timers filling the
        // bar and rewarding twice.
        stopProgress();
        final long total = checkTime * 1000L;
        timer = new CountDownTimer(total, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed time: with a total of 5000 and 3200 ms left, it is set
                // to 1800.
                progressBar.setProgress((int) (total - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                finished = true;
                progressBar.setProgress(progressBar.getMax());
                rewardImage.setVisibility(VISIBLE);
                if (interactListener != null) {
                    interactListener.onAdRewarded();
                }
            }
        }.start();
    }

    public void stopProgress() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean getFinishState() {
        return finished;
    }

    /**
     * Keeps checkTime and the bar's max, so startProgress can run again straight away.
     */
    public void reset() {
        stopProgress();
        finished = false;
        progressBar.setProgress(0);
        rewardImage.setVisibility(INVISIBLE);
    }

    public void setInteractVideoListener(RewardListener interactVideoListener) {
        this.interactListener = interactVideoListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops a detached view from finishing later and calling the listener.
        stopProgress();
    }
}
