package ze;

/**
 * The queue interface of the lock-free queues: offer one or two values, poll, check and clear.
 */
public interface n_2<T> {

    boolean offer(T value);

    /** Offers two values, in order. */
    boolean g(T v1, T v2);

    /** The head value, or null when the queue is empty. */
    @se.g
    T poll();

    boolean isEmpty();

    void clear();
}
