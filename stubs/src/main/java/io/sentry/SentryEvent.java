// Stand-in for the Sentry SDK's event: y0 = level, S = throwable, A0 = message, K0 = set fingerprints.
package io.sentry;

import java.util.List;

public class SentryEvent {

    private final Throwable throwable;
    private final SentryLevel level = SentryLevel.ERROR;
    public List<String> fingerprints;

    public SentryEvent(Throwable throwable) {
        this.throwable = throwable;
    }

    public SentryLevel y0() {
        return level;
    }

    public Throwable S() {
        return throwable;
    }

    public Message A0() {
        return null;
    }

    public void K0(List<String> fingerprints) {
        this.fingerprints = fingerprints;
    }

    /** An event's message: d = its formatted text. */
    public static class Message {
        private String formatted;

        public String d() {
            return formatted;
        }
    }
}
