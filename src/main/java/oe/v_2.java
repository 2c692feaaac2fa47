package oe;

/**
 * Observes a maybe source: a(upstream) first, then one value, completion or an error.
 */
public interface v_2<T> {

    void a(te.c disposable);

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
