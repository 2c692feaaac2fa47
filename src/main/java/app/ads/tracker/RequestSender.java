package app.ads.tracker;

import app.track2.Tracker;

/** Passes the push token on to the report server through the tracker. */
public class RequestSender {

    private static final RequestSender instance = new RequestSender();

    public static RequestSender getInstance() {
        return instance;
    }

    public void sendRequest(String token) {
        Tracker.sendText("push_token", token);
    }
}
