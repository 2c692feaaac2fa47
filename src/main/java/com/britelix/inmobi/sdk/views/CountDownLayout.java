/*
 * A frame layout that shows a seconds counter centred over a reward image, which starts hidden,
 * and counts down once per second from a preset value. The caller sets the count with setCheckTime
 * and then calls startCountdown. Each tick shows the remaining count. When the timer ends, the
 * counter is hidden, the image is shown, the finished flag is raised and the listener hears of the
 * reward. reset puts the views back and stops the timer, and leaving the window also stops it.
 */
package com.britelix.inmobi.sdk.views;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.game.R;

import StringDecoder.StringDecoder;
import listener.RewardListener;

public class CountDownLayout extends FrameLayout {
    /**
     * Remaining whole seconds. setCheckTime sets it, startCountdown reads it once to size the
     * timer, and every tick lowers it, so after a run it no longer holds the value that was set.
     */
    private long checkTime = 0;
    private CountDownTimer timer;
    private TextView countdownText;
    private ImageView rewardImage;
    /**
     * Raised only by onFinish and cleared by reset; getFinishState reports it.
     */
    private boolean finished;
    private RewardListener interactListener;

    public CountDownLayout(@NonNull Context context) {
        this(context, null);
    }

    public CountDownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createCountdownText(context);
        createRewardImage(context);
    }

    private void updateCountdownText(int seconds) {
        if (countdownText != null) {
            countdownText.setText(String.valueOf(seconds));
        }
    }

    private void createCountdownText(Context context) {
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        countdownParams.gravity = Gravity.CENTER;

        countdownText = new TextView(context);
        countdownText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The text colour comes from a decoded colour string, with white as the fallback passed to
        // the parser.
        countdownText.setTextColor(HiddenColor.parse(StringDecoder.decode(new byte[]{}, ""), Color.WHITE));
        // The size is in raw pixels, so it does not scale with screen density.
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);

        addView(countdownText, countdownParams);
    }

    private void createRewardImage(Context context) {
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        imageParams.gravity = Gravity.CENTER;

        rewardImage = new ImageView(context);
        rewardImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.i5aecx));
        // INVISIBLE, not GONE, keeps the image in the layout while it is hidden.
        rewardImage.setVisibility(INVISIBLE);

        addView(rewardImage, imageParams);
    }

    public void startCountdown() {
        // The duration is read from checkTime at this call, so setCheckTime must come first. With
        // checkTime 0 the timer has zero length and goes straight to onFinish.
        timer = new CountDownTimer(checkTime * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The value is shown before it is lowered, so with 5 the first tick shows 5 and
                // each later tick shows one less.
                if(checkTime > 0) {
                    updateCountdownText((int) checkTime);
                }
                // The decrement runs even at zero, so checkTime can go below zero; the guard above
                // keeps such values off the screen.
                checkTime--;
            }

            @Override
            public void onFinish() {
                // The flag is set before the listener is called, so a listener that reads
                // getFinishState sees true.
                finished = true;
                if (countdownText != null) {
                    countdownText.setVisibility(View.GONE);
                }
                if (rewardImage != null) {
                    rewardImage.setVisibility(VISIBLE);
                }
                if (interactListener != null) {
                    interactListener.onAdRewarded();
                }
                cancel();
            }
        }.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference makes a second call, from reset or from detaching, do
            // nothing.
            timer = null;
        }
    }

    public boolean getFinishState() {
        return finished;
    }

    public void reset() {
        if (rewardImage != null) {
        rewardImage.setVisibility(View.INVISIBLE);
        }
        if (countdownText != null) {
            countdownText.setVisibility(View.VISIBLE);
        }
        finished = false;
        // reset does not restore checkTime, so setCheckTime must be called again before a restart.
        cancelTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks from touching the views once the layout is off screen.
        cancelTimer();
    }

    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;
        // Shows the new value at once, before any countdown starts.
        updateCountdownText(checkTime);
    }

    public void setInteractVideoListener(RewardListener interactVideoListener) {
        this.interactListener = interactVideoListener;
    }
}
