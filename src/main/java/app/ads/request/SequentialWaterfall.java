/*
 * Starts a loader for every slot at once and gives the owner the first ad that loads. Later
 * successes still receive a finishing order. After a win, once at most one loader is still
 * running, or none are running at all, finishIfReady rewrites each slot's record from its
 * finishing order. It then cancels every slot except the winner and saves the records.
 */
package app.ads.request;

import androidx.annotation.Nullable;

import load.AdResult;
import load.LoadCall;
import load.LoadListener;

import StringDecoder.StringDecoder;

public class SequentialWaterfall extends WaterfallBase {

    /**
     * Number of slots that have loaded. It is subtracted when the stored counts are rewritten.
     */
    private int successCount;

    /**
     * Makes finishIfReady rewrite records and cancel loaders only once.
     */
    private boolean finished;

    /**
     * Counter that gives each loaded slot its 1-based finishing order.
     */
    private int sequence = 0;

    SequentialWaterfall(WaterfallManager mgr) {
        super(mgr);
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void start() {
        super.start();
        for (WaterfallSlot slot : slots) {
            slot.loader = new CallDispatcher(slot.placement, listener);
        }
    }

    private void finishIfReady() {
        if (finished) return;
        int loadingCount = 0;
        for (WaterfallSlot slot : slots) {
            if (slot.loader.getState() == CallDispatcher.LOADING) {
                loadingCount++;
            }
        }

        // Waits while nothing has won yet or more than one loader is still running. If no loader
        // is running at all, it proceeds anyway.
        if ((!done || loadingCount > 1) && loadingCount != 0)
            return;
        finished = true;
        for (WaterfallSlot slot : slots) {
            if (slot.sequence != 0 && slot.sequence != slots.length) {
                // With 3 slots and 2 successes, the slot that finished second gets 3*2-2-2-1 = 1.
                // Slots that never loaded (sequence 0), or whose sequence equals the slot count,
                // keep their value.
                slot.record.setCount((slots.length * 2) - slot.sequence - successCount - 1);
            }
            if (slot != currentSlot) {
                slot.loader.cancel();
            }
        }

        owner.saveRecords();
    }

    LoadListener listener = new LoadListener() {
        @Override
        public void onLoaded(LoadCall loader, AdResult ad) {
            for (int i = 0; i < slots.length; i++) {
                WaterfallSlot slot = slots[i];
                if (slot == null) continue;
                if (slot.loader != null && slot.loader == loader) {
                    successCount++;
                    slot.sequence = ++sequence;
                    if (!done) {
                        done = true;
                        currentSlot = slot;

                        try {
                            ((CallDispatcher) loader).clearListeners();
                        } catch (Exception e) {
                        }

                        owner.onLoaded(SequentialWaterfall.this, (CallDispatcher) loader, ad);
                    }
                }
            }

            finishIfReady();
        }

        @Override
        public void onFailed(LoadCall loader, int resultCode, String resultDesc) {
            finishIfReady();
            checkAllFailed();
        }

        @Override
        public void onError(LoadCall loader, Throwable e, @Nullable AdResult ad) {
            finishIfReady();
            checkAllFailed();
        }


    };
}
