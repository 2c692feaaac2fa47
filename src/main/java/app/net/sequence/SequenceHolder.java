/*
 * Mutable holder for a sequence number. The field is volatile, so a write on one thread is visible
 * to readers on other threads.
 */
package app.net.sequence;

class SequenceHolder {
    // 序列号
    volatile long sequenceNumber;

    public SequenceHolder(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
