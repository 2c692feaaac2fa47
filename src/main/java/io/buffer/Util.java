/*
 * sneakyRethrow throws any Throwable unchanged without a throws clause, because T is inferred as
 * Error and the cast is erased.
 */
package io.buffer;

final class Util {

    /** Throws a checked or unchecked throwable as it is. */
    static void sneakyRethrow(Throwable t) {
        Util.<Error>sneakyThrow2(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T) t;
    }
}
