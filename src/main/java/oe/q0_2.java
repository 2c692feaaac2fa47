package oe;

/**
 * A source of one value or an error, given to a single observer.
 */
public interface q0_2<T> {

    void b(n0_2<? super T> observer);
}
