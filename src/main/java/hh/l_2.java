package hh;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, as Kotlin's Function1.
 */
public interface l_2<P1, R> extends Function1<P1, R> {
}
