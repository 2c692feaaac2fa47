/*
 * Static comparison helpers that forward each call unchanged to ComparisonsKt__ComparisonsKt or
 * ComparisonsKt___ComparisonsJvmKt, so callers reach them through one class; it holds no state and
 * adds no logic of its own.
 */
package comparison;

import java.util.Comparator;

import kotlin.Metadata;
import kotlin.SinceKotlin;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"kotlin/comparisons/ComparisonsKt__ComparisonsKt", "kotlin/comparisons/ComparisonsKt___ComparisonsJvmKt", "kotlin/comparisons/ComparisonsKt___ComparisonsKt"}, k = 4, mv = {1, 8, 0}, xi = 49)
public final class ComparisonsKt extends ComparisonsKt___ComparisonsKt {
    // Private so the class is used only through its static methods.
    private ComparisonsKt() {
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static <T extends Comparable<? super T>> T maxOf(@NotNull T a, @NotNull T b) {
        return ComparisonsKt___ComparisonsJvmKt.maxOf(a, b);
    }

    // The varargs selectors are handed on as a single array; the returned comparator compares by
    // the first selector and moves to the next only on a tie.
    @NotNull
    public static <T> Comparator<T> compareBy(@NotNull Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparisonsKt__ComparisonsKt.compareBy(selectors);
    }

    // Nullable arguments are passed through as they are; the delegate decides how null ranks
    // against a value.
    public static <T extends Comparable<?>> int compareValues(@Nullable T a, @Nullable T b) {
        return ComparisonsKt__ComparisonsKt.compareValues(a, b);
    }

    @NotNull
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return ComparisonsKt__ComparisonsKt.naturalOrder();
    }

    @NotNull
    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return ComparisonsKt__ComparisonsKt.reverseOrder();
    }
}
