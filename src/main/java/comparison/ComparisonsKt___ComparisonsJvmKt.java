/*
 * Extends the general helpers, so both sets are reachable from here; maxOf(2, 5) gives 5 through
 * the Kotlin library.
 */
package comparison;

/**
 * Kotlin's JVM comparison helpers; kotlin-stdlib does the work.
 */
public class ComparisonsKt___ComparisonsJvmKt extends ComparisonsKt__ComparisonsKt {

    /** The greater of two values; a when they are equal. */
    public static <T extends Comparable<? super T>> T maxOf(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.maxOf(a, b);
    }
}
