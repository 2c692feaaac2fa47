/*
 * Hands each event name and its data to the tracker as a text record.
 */
package platform;

import app.track2.Tracker;

/** The platform's own event log: the tracker's text records. */
public class PlatformLogger {

    public void logEvent(String event, String data) {
        Tracker.sendText(event, data);
    }
}
