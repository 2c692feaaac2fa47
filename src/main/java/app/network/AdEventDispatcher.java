package app.network;

import java.io.IOException;

/** No connection could be made on any route for the call. */
public final class AdEventDispatcher extends RuntimeException {

    public AdEventDispatcher(IOException cause) {
        super(cause);
    }
}
