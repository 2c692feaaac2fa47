/*
 * Loads ad placements one at a time on a growing timer instead of all at once. start builds the
 * score-ordered slots and runs stepRunnable, which starts a CallDispatcher for one slot and
 * schedules the next step on the main looper. The first slot that loads stops further steps,
 * cancels the other loaders and passes the ad to the owner. Failures and errors only ask the base
 * class whether every slot has given up.
 */
package app.ads.request;

import android.os.Handler;
import android.os.Looper;

import load.AdResult;
import load.LoadCall;
import load.LoadListener;

import StringDecoder.StringDecoder;

public class DelayedWaterfall extends WaterfallBase {

    /**
     * Index of the slot that stepRunnable starts next. It only ever increases.
     */
    private int step = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    DelayedWaterfall(WaterfallManager mgr) {
        super(mgr);
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void start() {
        super.start();
        stepRunnable.run();
    }

    LoadListener listener = new LoadListener() {
        @Override
        public void onLoaded(LoadCall loader, AdResult ad) {
            if (done) return;

            done = true;
            // Stops any pending step, so no further placements start after a win.
            handler.removeCallbacks(stepRunnable);
            for (int i = 0; i < slots.length; i++) {
                WaterfallSlot slot = slots[i];
                if (slot == null) continue;
                if (slot.loader != null) {
                    if (slot.loader == loader) {
                        currentSlot = slots[i];
                        if (currentSlot.position != 0) {
                            // A winner that was not the first slot has its record count set to
                            // position*3-1. For example, position 2 gives 5. A winner at position
                            // 0 keeps its count.
                            currentSlot.record.setCount(slot.position * 3 - 1);
                        }
                    } else {
                        slot.loader.cancel();
                        // Losing slots are cancelled and removed from the array, and
                        // checkAllFailed skips the null entries.
                        slots[i] = null;
                    }
                }
            }

            owner.saveRecords();

            try {
                if (loader instanceof CallDispatcher) {
                    ((CallDispatcher) loader).clearListeners();
                }
            } catch (Exception e) {
            }

            owner.onLoaded(DelayedWaterfall.this, (CallDispatcher) loader, ad);
        }

        @Override
        public void onFailed(LoadCall loader, int resultCode, String resultDesc) {
            checkAllFailed();
        }

        @Override
        public void onError(LoadCall loader, Throwable e, AdResult ad) {
            checkAllFailed();
        }

    };

    Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops once every slot has been started, or once the owner has moved on to another
            // waterfall.
            if (step > slots.length - 1 || owner.currentWaterfall != DelayedWaterfall.this) return;
            slots[step].position = step;
            slots[step].loader = new CallDispatcher(slots[step].placement, listener);

            if (step >= slots.length - 1) return;

            step++;
            // The delay grows with each step. After step becomes 1, the next run waits 2 seconds;
            // after step 2, it waits 3 seconds.
            handler.postDelayed(stepRunnable, (step + 1) * 1000);
        }
    };
}
