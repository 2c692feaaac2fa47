package we;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * A test on a value, as rxjava's Predicate.
 */
public interface r_2<T> extends Predicate<T> {
}
