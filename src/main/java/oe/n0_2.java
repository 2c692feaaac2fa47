package oe;

/**
 * Observes a single source: a(upstream) first, then one value or an error.
 */
public interface n0_2<T> {

    void a(te.c disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
