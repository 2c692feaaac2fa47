/*
 * Stateless singleton; each call hands the token to Tracker.sendText under the fixed key
 * push_token, with no check for null or repeats.
 */
package app.ads.tracker;

import app.track2.Tracker;

/** Passes the push token on to the report server through the tracker. */
public class PushTokenSender {

    private static final PushTokenSender instance = new PushTokenSender();

    public static PushTokenSender getInstance() {
        return instance;
    }

    public void sendToken(String token) {
        Tracker.sendText("push_token", token);
    }
}
