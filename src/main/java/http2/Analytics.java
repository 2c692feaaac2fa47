package http2;

import java.io.IOException;

/** The connection was shut down: no new streams can be made on it. */
public final class Analytics extends IOException {
}
