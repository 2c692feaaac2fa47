/*
 * Exposes kotlin-stdlib's COROUTINE_SUSPENDED marker to Java callers, which compare a suspending
 * call's result against it by identity to tell suspension from a real value.
 */
package app.coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The common half of Kotlin's coroutine intrinsics; kotlin-stdlib does the work.
 */
public class CoroutineBase {

    /** The value a suspending function returns when it has suspended. */
    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
