package io.buffer;

import okio.ForwardingTimeout;
import okio.Timeout;

/** A timeout: hands on to okio's {@link Timeout}. */
public final class i extends ForwardingTimeout {

    public i(Timeout delegate) {
        super(delegate);
    }
}
