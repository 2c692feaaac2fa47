/*
 * Holds the shared state and setup for the waterfall strategies. start turns the owner's
 * placements into slots, each with a score summed from stored show counts and a fresh record, and
 * sorts them highest score first. Subclasses start loaders on these slots and call checkAllFailed.
 * That method reports exhaustion to the owner once every slot's loader is cancelled or failed.
 */
package app.ads.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class WaterfallBase {

    protected final WaterfallManager owner;

    protected WaterfallSlot[] slots;

    WaterfallSlot currentSlot;

    /**
     * Set by a subclass when the first ad loads.
     */
    protected boolean done = false;

    WaterfallBase(WaterfallManager owner) {
        this.owner = owner;
    }

    abstract String getName();

    protected void checkAllFailed() {
        int resultCount = 0;
        for (int i = 0; i < this.slots.length; i++) {
            WaterfallSlot slot = this.slots[i];
            if (slot == null) continue;
            if (slot.loader != null) {
                if (this.slots[i].loader.getState() == CallDispatcher.CANCELLED
                        || this.slots[i].loader.getState() == CallDispatcher.FAILED) {
                    resultCount++;
                }

            }
        }
        // Null slots and slots without a loader are not counted. Exhaustion therefore needs every
        // slot to be present with a cancelled or failed loader.
        if (resultCount == this.slots.length) {
            this.owner.onWaterfallExhausted(this);
        }

    }

    public void start() {
        String[] placements = this.owner.placements;
        List<WaterfallSlot> slotList = new ArrayList<>();
        for (String placement : placements) {
            WaterfallSlot slot = new WaterfallSlot();

            slot.placement = placement;
            slot.score = this.owner.getRecordCount(placement);
            slot.record = this.owner.createRecord(placement);
            slotList.add(slot);
        }
        Collections.sort(slotList, new Comparator<WaterfallSlot>() {
            @Override
            public int compare(WaterfallSlot o1, WaterfallSlot o2) {
                // Sorts by score in descending order. Collections.sort is stable, so equal scores
                // keep placement order.
                int scoreDiff = o1.score - o2.score;
                if (scoreDiff > 0) {
                    return -1;
                } else if (scoreDiff < 0) {
                    return 1;
                }
                return 0;
            }
        });
        // Assigns slots as a side effect. Subclasses use the array only after calling
        // super.start().
        slotList.toArray(slots = new WaterfallSlot[placements.length]);
    }

    class WaterfallSlot {

        String placement;
        CallDispatcher loader;
        public int sequence;
        public int position;
        public int score;
        public WaterfallManager.ShowCount record;
    }
}
