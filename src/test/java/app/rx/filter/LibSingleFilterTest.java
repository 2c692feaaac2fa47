package app.rx.filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oe.q0_2;

@RunWith(RobolectricTestRunner.class)
public class LibSingleFilterTest {

    private static q0_2<Integer> just(int value) {
        return observer -> {
            observer.a(xe.d.DISPOSED);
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
