/*
 * Checks CoroutineIntrinsicsKt's coroutine builders from Java. A body that suspends hands out its
 * intercepted continuation, and resuming that continuation finishes the coroutine into its
 * completion. A body with a receiver that returns at once completes on its first resume.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class CoroutineIntrinsicsTest {

    /**
     * A completion that stores whatever resumeWith receives, so the test can read the coroutine's
     * result.
     */
    static final class Result<T> implements Continuation<T> {
        Object value;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            value = result;
        }
    }

    @Test
    public void coroutineSuspendsAndResumesIntoItsCompletion() {
        Result<Integer> completion = new Result<>();
        Object[] suspended = new Object[1];
        Continuation<Unit> coroutine = CoroutineIntrinsicsKt.<Integer>createCoroutine(continuation -> {
            suspended[0] = CoroutineIntrinsicsKt.intercepted(continuation);
            // Returning the suspended marker means the body has not finished, so the completion is
            // not resumed yet.
            return CoroutineIntrinsicsKt.getCoroutineSuspended();
        }, completion);

        coroutine.resumeWith(Unit.INSTANCE);
        // Still null, because the body suspended instead of returning.
        assertNull(completion.value);
        ((Continuation<Integer>) suspended[0]).resumeWith(7);
        assertEquals(7, completion.value);

        Result<String> withReceiver = new Result<>();
        // The body returns "go" + "!" without suspending, so a single resume completes with "go!".
        CoroutineIntrinsicsKt.<String, String>createCoroutineWithReceiver((receiver, continuation) -> receiver + "!", "go", withReceiver)
                .resumeWith(Unit.INSTANCE);
        assertEquals("go!", withReceiver.value);
    }
}
