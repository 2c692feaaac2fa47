package rg;

import kotlin.coroutines.Continuation;

/**
 * A continuation, as Kotlin's Continuation: it is resumed with the result of a suspended call.
 */
public interface d<T> extends Continuation<T> {
}
