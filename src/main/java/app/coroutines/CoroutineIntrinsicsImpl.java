package app.coroutines;

import hh.l_2;
import hh.p_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The JVM half of Kotlin's coroutine intrinsics; kotlin-stdlib does the work, and its
 * continuations reach the functions as rg.d.
 */
final class CoroutineIntrinsicsImpl {

    static <T> rg.d<Unit> createCoroutine(l_2<? super rg.d<? super T>, ?> function, rg.d<? super T> completion) {
        Function1<Continuation<? super T>, Object> body = continuation -> function.invoke(wrap(continuation));
        return wrap(IntrinsicsKt.createCoroutineUnintercepted(body, completion));
    }

    static <R, T> rg.d<Unit> createCoroutineWithReceiver(p_2<? super R, ? super rg.d<? super T>, ?> function, R receiver, rg.d<? super T> completion) {
        Function2<R, Continuation<? super T>, Object> body = (r, continuation) -> function.invoke(r, wrap(continuation));
        return wrap(IntrinsicsKt.createCoroutineUnintercepted(body, receiver, completion));
    }

    static <T> rg.d<T> intercepted(rg.d<? super T> continuation) {
        return wrap(IntrinsicsKt.intercepted(continuation));
    }

    private static <T> rg.d<T> wrap(Continuation<T> continuation) {
        if (continuation instanceof rg.d) {
            return (rg.d<T>) continuation;
        }
        return new rg.d<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
