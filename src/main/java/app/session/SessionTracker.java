package app.session;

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
}
