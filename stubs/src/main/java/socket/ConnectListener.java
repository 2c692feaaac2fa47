// Stand-in for the game server's realtime client: told when the link is up, with the server's greeting.
package socket;

import org.json.JSONObject;

public interface ConnectListener {
    void onConnected(RealtimeClient client, JSONObject data);
}
