/*
 * Package-private Java bridges onto kotlin-stdlib's coroutine intrinsics: the two create methods
 * build a coroutine from a suspending lambda, with or without a receiver, that has not started and
 * bypasses any dispatcher, and intercepted wraps a continuation with its context's interceptor.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The JVM half of Kotlin's coroutine intrinsics; kotlin-stdlib does the work.
 */
final class CoroutineIntrinsicsImpl {

    /**
     * Nothing runs until resume is called on the returned continuation, and each call makes a
     * fresh coroutine; its final result or exception goes to completion.
     */
    static <T> Continuation<Unit> createCoroutine(Function1<? super Continuation<? super T>, ?> function, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(function, completion);
    }

    static <R, T> Continuation<Unit> createCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ?> function, R receiver, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion);
    }

    /**
     * Resume through this result rather than the raw continuation when the resumption must go
     * through the context's dispatcher.
     */
    static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
