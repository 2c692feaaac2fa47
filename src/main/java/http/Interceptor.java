/*
 * Declares only the nested Chain, whose three timeouts are given in milliseconds.
 */
package http;

/** A step of a call's chain. */
public interface Interceptor {

    /** The chain a stream is opened for, with its timeouts. */
    interface Chain {
        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }
}
