/*
 * Sends queries and requests to the game server over RealtimeManager's client. fetchInfo queries a
 * key and publishes the answer on EventBus as an Envelope, while request sends a BaseModel as JSON
 * through JsonHelper and hands the answer to a RequestCallback. Entry points check that the client
 * exists, and request can also require an active session from SessionTracker. Answers with no data
 * are dropped without notice.
 */
package app.realtime;

import app.session.SessionTracker;

import callback.ResponseCallback;

import com.britelix.inmobi.sdk.ads.JsonHelper;

import event.EventBus;
import event.EventListener;

import base.BaseModel;
import api.Envelope;

import protocol.packet.Response;

import callback.RequestCallback;

import StringDecoder.StringDecoder;

public class ServerRequestManager implements EventListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static ServerRequestManager instance;

    public ServerRequestManager() {
    }


    public static ServerRequestManager getInstance() {
        if (instance == null) {
            instance = new ServerRequestManager();
        }
        return instance;
    }

    @Override
    public void onEvent(int opcode, Object data) {

    }

    private boolean isReady() {
        RealtimeManager rtm = RealtimeManager.getInstance();
        // Only the client's presence is checked, not its connection; SessionTracker adds the
        // connection check.
        if (rtm.getClient() == null) {
            return false;
        }
        return true;
    }


    public void reset() {


    }

    /**
     * Asks the game server for a key's value and publishes it on the event bus.
     *
     * @param key the key asked for
     */
    private void fetchInfo(final String key) {
        // Callers must have checked isReady first, because the client is used here without a null
        // check.
        RealtimeManager.getInstance().getClient().query(key, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    // An answer with no data publishes nothing, so listeners get no event for that
                    // key.
                    if (response == null || response.getData() == null) {

                        return;
                    }

                    String message = response.getData().toString();

                    Envelope eventData = new Envelope();
                    eventData.payload = message;
                    eventData.type = key;
                    // The same Envelope goes out under opcodes 9 and 16, with the key as its type
                    // so listeners can tell which key answered.
                    EventBus.getInstance().dispatch(9, eventData);
                    EventBus.getInstance().dispatch(16, eventData);

                } catch (Exception e) {
                    // Errors here, including any that dispatch throws, are printed and not passed
                    // on.
                    e.printStackTrace();
                }
            }
        });
    }

    private void request(String route, ResponseCallback callback) {
        if (!isReady()) {
            return;
        }

        // A missing client drops the query, and the callback is then never called.
        RealtimeManager.getInstance().getClient().query(route, callback);
    }

    /**
     * Sends a request to the game server; false when the link (or, when checked, the session) is not up.
     *
     */
    public boolean request(final String route, BaseModel payload, RequestCallback callback) {


        // The short form always checks the session.
        return request(route, payload, callback, true);
    }


    public boolean request(final String route, BaseModel payload, RequestCallback callback, boolean checkSession) {


        if (!isReady()) {
            // A false return means nothing was sent; otherwise the result is whatever the client's
            // own request returns.
            return false;
        }

        // 如果需要检查 Session
        if (checkSession) {
            SessionTracker sessionTracker = SessionTracker.getInstance();
            // With checkSession set, the client must also be connected, not just present.
            if (!sessionTracker.isSessionActive()) {
                StringDecoder.decode(new byte[]{}, "");
                return false;
            }
        }

        // The route becomes the Envelope's type, so one callback can serve several routes.
        return RealtimeManager.getInstance().getClient().request(route, JsonHelper.getInstance().toJson(payload), new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    if (response == null || response.getData() == null) {
                        return;
                    }

                    String message = response.getData().toString();

                    Envelope eventData = new Envelope();
                    eventData.payload = message;
                    eventData.type = route;

                    // The callback is optional, and it is not called at all when the answer has no
                    // data.
                    if (callback != null) {
                        callback.onResult(eventData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Asks for the keys the game needs at start.
     */
    public void preloadAll() {
        // Nothing is asked when the client is missing, and no session check is made here;
        // SessionTracker.sendAdInfo checks the session before calling.
        if (!isReady()) {
            return;
        }
        fetchInfo(StringDecoder.decode(new byte[]{}, ""));
        fetchInfo(StringDecoder.decode(new byte[]{}, ""));
        fetchInfo(StringDecoder.decode(new byte[]{}, ""));
        fetchInfo(StringDecoder.decode(new byte[]{}, ""));
        fetchInfo(StringDecoder.decode(new byte[]{}, ""));

    }
}
