/*
 * Static entry points that hand each call straight to kotlin.comparisons.ComparisonsKt and return
 * its result unchanged.
 */
package comparison;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's comparison helpers; kotlin-stdlib does the work.
 */
public class ComparisonsKt__ComparisonsKt {

    /** Compares by each selector's value in turn. */
    public static <T> Comparator<T> compareBy(Function1<? super T, ? extends Comparable<?>>... selectors) {
        // Selectors are tried in order; the first pair of unequal values decides, and if all are
        // equal the result is 0.
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }

    /** Compares two values, null first. */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        // compareValues(null, 3) is negative; two non-null values are compared with compareTo.
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** Natural order. */
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return kotlin.comparisons.ComparisonsKt.naturalOrder();
    }

    /** Reverse natural order. */
    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return kotlin.comparisons.ComparisonsKt.reverseOrder();
    }
}
