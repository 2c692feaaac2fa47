package app.coroutines;

import hh.l_2;
import hh.p_2;

import kotlin.Metadata;
import kotlin.SinceKotlin;
import kotlin.Unit;

@Metadata(d1 = {"kotlin/coroutines/intrinsics/IntrinsicsKt__IntrinsicsJvmKt", "kotlin/coroutines/intrinsics/IntrinsicsKt__IntrinsicsKt"}, k = 4, mv = {1, 8, 0}, xi = 49)
public final class CoroutineIntrinsicsKt extends CoroutineBase {
    private CoroutineIntrinsicsKt() {
    }

    @SinceKotlin(version = "1.3")
    @zi.d
    public static <T> rg.d<Unit> createCoroutine(@zi.d l_2<? super rg.d<? super T>, ? extends Object> suspendFunction1, @zi.d rg.d<? super T> continuation) {
        return CoroutineIntrinsicsImpl.createCoroutine(suspendFunction1, continuation);
    }

    @SinceKotlin(version = "1.3")
    @zi.d
    public static <R, T> rg.d<Unit> createCoroutineWithReceiver(@zi.d p_2<? super R, ? super rg.d<? super T>, ? extends Object> suspendFunction2, R r, @zi.d rg.d<? super T> continuation) {
        return CoroutineIntrinsicsImpl.createCoroutineWithReceiver(suspendFunction2, r, continuation);
    }

    @SinceKotlin(version = "1.3")
    @zi.d
    public static <T> rg.d<T> intercepted(@zi.d rg.d<? super T> continuation) {
        return CoroutineIntrinsicsImpl.intercepted(continuation);
    }

    @zi.d
    public static Object getCoroutineSuspended() {
        return CoroutineBase.getCoroutineSuspended();
    }
}
