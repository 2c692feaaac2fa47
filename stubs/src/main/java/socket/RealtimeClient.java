// Stand-in for the game server's realtime client: an in-process server on the main looper that greets, echoes text and answers each request.
package socket;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import callback.CloseListener;
import callback.MessageListener;
import callback.ResponseCallback;
import protocol.packet.Response;

public class RealtimeClient {
    /** What the server answers on a route (only a test puts one); a route it does not hold answers an empty object. */
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** What the server answers a request whose body holds the word; it comes before the route's answer. */
    public static final Map<String, String> answersByWord = new ConcurrentHashMap<>();
    /** The greeting (JSON) the server sends when the link is up. */
    public static volatile String greeting = "{}";
    /** What the server took, in order: commands, text, binary and requests. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    private final Handler server = new Handler(Looper.getMainLooper());
    private ConnectListener connectListener;
    private MessageListener messageListener;
    private CloseListener closeListener;
    private boolean debug;
    private volatile boolean open = true;
    private volatile boolean connected;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void connect() {
        server.post(() -> {
            if (!open) return;
            connected = true;
            try {
                if (connectListener != null) connectListener.onConnected(this, new JSONObject(greeting));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void close() {
        if (!open) return;
        open = false;
        connected = false;
        if (closeListener != null) closeListener.onClosed();
    }

    public void sendCommand(int cmd, String param) {
        take("command " + cmd + " " + param);
    }

    public void sendText(String text) {
        if (take("text " + text)) {
            server.post(() -> {
                if (open && messageListener != null) messageListener.onMessage(text);
            });
        }
    }

    public void sendBinary(ByteBuffer data) {
        take("binary " + data.remaining());
    }

    public void query(String route, ResponseCallback callback) {
        request(route, null, callback);
    }

    public boolean request(String route, String body, ResponseCallback callback) {
        if (!take("request " + route + " " + body)) return false;
        String routeAnswer = answers.containsKey(route) ? answers.get(route) : "{}";
        for (Map.Entry<String, String> entry : answersByWord.entrySet()) {
            if (body != null && body.contains(entry.getKey())) routeAnswer = entry.getValue();
        }
        String answer = routeAnswer;
        server.post(() -> {
            if (open) callback.onResponse(new Response(answer));
        });
        return true;
    }

    private boolean take(String what) {
        if (!open) return false;
        received.add(what);
        if (debug) System.out.println("game server took: " + what);
        return true;
    }
}
