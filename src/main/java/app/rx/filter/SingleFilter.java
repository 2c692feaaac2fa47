/*
 * Turns a Single into a Maybe that emits the value only when the predicate accepts it.
 * subscribeActual subscribes the source with a FilterObserver, which hands itself downstream as
 * the Disposable. It emits success on a match, completes empty on a mismatch, and forwards errors,
 * including any error the predicate throws.
 */
package app.rx.filter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class SingleFilter<T>
extends Maybe<T> {

    final SingleSource<T> source;

    final Predicate<? super T> predicate;

    public SingleFilter(SingleSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    static final class FilterObserver<T> implements SingleObserver<T>, Disposable {

        final MaybeObserver<? super T> downstream;

        final Predicate<? super T> predicate;

        Disposable upstream;

        FilterObserver(MaybeObserver<? super T> observer, Predicate<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription and disposes the new one, so upstream is set
            // once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            Disposable current = this.upstream;
            // Marks the observer as disposed before disposing the old upstream, so isDisposed
            // reports true at once.
            this.upstream = DisposableHelper.DISPOSED;
            current.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onSuccess(T value) {
            boolean passed;
            try {
                passed = predicate.test(value);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Other errors go to onError, and the value is not
                // emitted.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            if (passed) {
                downstream.onSuccess(value);
            } else {
                // A rejected value ends as an empty Maybe, not an error.
                downstream.onComplete();
            }
        }
    }
}
