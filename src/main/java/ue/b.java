package ue;

import io.reactivex.rxjava3.exceptions.Exceptions;

public final class b {

    /** Throws the errors that must not be delivered to an observer; rxjava does the work. */
    public static void b(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
