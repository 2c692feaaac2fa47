/*
 * Treats the game server session as the realtime client's connection state, and defers an ad info
 * request until that connection is up. sendAdInfo either sends through
 * ServerRequestManager.preloadAll or sets the pending flag, and a caller retries with
 * flushPendingData once connected.
 */
package app.session;

import app.realtime.ServerRequestManager;
import app.realtime.RealtimeManager;

import socket.RealtimeClient;

/** The session with the game server: active while the realtime link is connected. */
public class SessionTracker {

    private static final SessionTracker instance = new SessionTracker();

    public static SessionTracker getInstance() {
        return instance;
    }

    public boolean isSessionActive() {
        RealtimeClient client = RealtimeManager.getInstance().getClient();
        return client != null && client.isConnected();
    }

    private boolean adInfoPending;

    /** Ad info asked for while the session was down, waiting to be sent. */
    public boolean hasPendingData() {
        return adInfoPending;
    }

    public void flushPendingData() {
        // The flag is cleared first, then sendAdInfo sets it again if the link is still down, so a
        // flush while offline keeps it pending.
        adInfoPending = false;
        sendAdInfo();
    }

    /** Asks the game server for the ad info again (it answers as pushes on the event bus); held while the session is down. */
    public void sendAdInfo() {
        adInfoPending = !isSessionActive();
        if (!adInfoPending) {
            ServerRequestManager.getInstance().preloadAll();
        }
    }
}
