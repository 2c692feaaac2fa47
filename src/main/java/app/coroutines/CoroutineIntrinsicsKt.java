/*
 * A static, non-instantiable entry point for coroutine intrinsics; its Kotlin metadata marks it as
 * a facade over the two listed part classes. Each method forwards its arguments unchanged and
 * returns the result as is. The three builder methods call CoroutineIntrinsicsImpl, and
 * getCoroutineSuspended calls CoroutineBase. Nothing here keeps state, so calls can be made in any
 * order.
 */
package app.coroutines;

import kotlin.Metadata;
import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"kotlin/coroutines/intrinsics/IntrinsicsKt__IntrinsicsJvmKt", "kotlin/coroutines/intrinsics/IntrinsicsKt__IntrinsicsKt"}, k = 4, mv = {1, 8, 0}, xi = 49)
public final class CoroutineIntrinsicsKt extends CoroutineBase {
    // Private so that callers reach the methods only statically.
    private CoroutineIntrinsicsKt() {
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static <T> Continuation<Unit> createCoroutine(@NotNull Function1<? super Continuation<? super T>, ? extends Object> suspendFunction1, @NotNull Continuation<? super T> continuation) {
        return CoroutineIntrinsicsImpl.createCoroutine(suspendFunction1, continuation);
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static <R, T> Continuation<Unit> createCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> suspendFunction2, R r, @NotNull Continuation<? super T> continuation) {
        // Like createCoroutine, but passes the receiver r through as the function's first
        // argument.
        return CoroutineIntrinsicsImpl.createCoroutineWithReceiver(suspendFunction2, r, continuation);
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static <T> Continuation<T> intercepted(@NotNull Continuation<? super T> continuation) {
        return CoroutineIntrinsicsImpl.intercepted(continuation);
    }

    @NotNull
    public static Object getCoroutineSuspended() {
        return CoroutineBase.getCoroutineSuspended();
    }
}
