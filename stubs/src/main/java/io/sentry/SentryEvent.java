// Stand-in for the Sentry SDK's event: its level, throwable, message and fingerprints.
package io.sentry;

import io.sentry.protocol.Message;

import java.util.List;

public class SentryEvent {

    private final Throwable throwable;
    /**
     * Always ERROR with no setter, unlike Sentry's settable level.
     */
    private final SentryLevel level = SentryLevel.ERROR;
    public List<String> fingerprints;

    public SentryEvent(Throwable throwable) {
        this.throwable = throwable;
    }

    public SentryLevel getLevel() {
        return level;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Message getMessage() {
        return null;
    }

    public void setFingerprints(List<String> fingerprints) {
        this.fingerprints = fingerprints;
    }
}
