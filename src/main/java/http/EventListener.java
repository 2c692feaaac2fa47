/*
 * A base class with empty callbacks: a subclass overrides only the events it needs, from
 * connection acquire and release to body end, failure and call end, each with its Call.
 */
package http;

import java.io.IOException;

import app.network.RealConnection;

/** Listens to a call's connection events; each does nothing unless overridden. */
public abstract class EventListener {

    public void connectionAcquired(Call call, RealConnection connection) {
    }

    public void connectionReleased(Call call, RealConnection connection) {
    }

    public void responseBodyEnd(Call call, long byteCount) {
    }

    public void callFailed(Call call, IOException e) {
    }

    public void callEnd(Call call) {
    }
}
