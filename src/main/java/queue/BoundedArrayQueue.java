/*
 * Fixed-size ring buffer storing elements directly in the AtomicReferenceArray it extends, where
 * slot index is position & mask and a null slot means free. offer writes the slot and then
 * advances producerIndex; poll reads the slot, advances consumerIndex and nulls it, so the two
 * sides coordinate through slot contents. Neither index is updated by compare-and-set, so each
 * side expects one thread at a time.
 */
package queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.internal.util.Pow2;
import io.reactivex.rxjava3.operators.SimplePlainQueue;

public final class BoundedArrayQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {


    private static final long serialVersionUID = -1296597691183856449L;
    private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);


    final int mask;

    final AtomicLong producerIndex;

    final AtomicLong consumerIndex;

    long producerLimit;


    final int lookAheadStep;

    public BoundedArrayQueue(final int capacity) {
        // Rounding to a power of two makes masking work: capacity 10 becomes 16, mask 15, and
        // position 17 maps to slot 1.
        super(Pow2.roundToPowerOfTwo(capacity));
        this.mask = length() - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // Uses the requested capacity, not the rounded one: 10 gives step 2, and below 4 the step
        // is 0, so every offer checks its own slot.
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    int calcElementIndex(long index) {
        return (int) index & mask;
    }

    E elementAt(int offset) {
        return this.get(offset);
    }


    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }


    void storeConsumerIndex(long newIndex) {
        this.consumerIndex.lazySet(newIndex);
    }


    void storeElement(int offset, E value) {
        this.lazySet(offset, value);
    }


    @Override
    public boolean offer(E v1, E v2) {
        return offer(v1) && offer(v2);
    }


    void storeProducerIndex(long newValue) {
        this.producerIndex.lazySet(newValue);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }


    @Override
    public boolean offer(E e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get();
        int offset = calcMaskedIndex(producerIndex, mask);

        // look ahead so the full check is only needed once the limit is reached
        if (producerIndex >= this.producerLimit) {
            final long lookAheadElementIndex = producerIndex + lookAheadStep;
            // If the slot lookAheadStep ahead is free, offers up to that position skip this check;
            // otherwise only the current slot decides whether the queue is full.
            if (elementAt(calcMaskedIndex(lookAheadElementIndex, mask)) == null) {
                this.producerLimit = lookAheadElementIndex;
            } else if (elementAt(offset) != null) {
                return false;
            }
        }
        storeElement(offset, e);

        // The element is in place before the index moves, so isEmpty turns false only once poll
        // can find it.
        storeProducerIndex(producerIndex + 1);
        return true;
    }

    @Nullable
    @Override
    public E poll() {
        final long consumerIndex = this.consumerIndex.get();
        final int offset = calcElementIndex(consumerIndex);

        final E e = elementAt(offset);
        if (null == e) {

            return null;
        }

        storeConsumerIndex(consumerIndex + 1);
        // Nulling the slot frees it for offer, whose fullness check looks at slot contents rather
        // than indices.
        storeElement(offset, null);
        return e;
    }

    int calcMaskedIndex(final long index, final int mask) {
        return (int) index & mask;
    }
}
