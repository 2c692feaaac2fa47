package oe;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;

/**
 * A source of one value, completion or an error; it is an rxjava Maybe, whose subscribers
 * r1 reaches through v_2.
 */
public abstract class s_2<T> extends Maybe<T> {

    @Override
    protected final void subscribeActual(MaybeObserver<? super T> observer) {
        r1(new v_2<T>() {
            @Override
            public void a(te.c disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    protected abstract void r1(v_2<? super T> observer);
}
