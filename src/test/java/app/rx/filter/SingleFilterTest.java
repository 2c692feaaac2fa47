/*
 * Checks SingleFilter's three outcomes: a value that passes the predicate is emitted, a value that
 * fails completes with no value, and a predicate that throws becomes an error.
 */
package app.rx.filter;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleFilterTest {

    /**
     * A minimal SingleSource that hands over an already-disposed Disposable and emits at once, so
     * test() sees the outcome without any scheduling.
     */
    private static SingleSource<Integer> just(int value) {
        return observer -> {
            observer.onSubscribe(DisposableHelper.DISPOSED);
            observer.onSuccess(value);
        };
    }

    @Test
    public void emitsWhatPassesAndCompletesOnWhatFails() {
        new SingleFilter<>(just(5), v -> v > 3).test().assertResult(5);
        new SingleFilter<>(just(2), v -> v > 3).test().assertResult();
        new SingleFilter<Integer>(just(5), v -> { throw new IllegalStateException(); })
                .test().assertFailure(IllegalStateException.class);
    }
}
