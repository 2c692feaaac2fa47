// Stand-in for the Sentry SDK's event message: its formatted text.
package io.sentry.protocol;

public class Message {
    private String formatted;

    public String getFormatted() {
        return formatted;
    }
}
