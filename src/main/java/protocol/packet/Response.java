/*
 * Carries a reply's payload as an untyped Object, set once in the constructor.
 */
package protocol.packet;

/** A packet the game server sends back for a request. */
public class Response {
    private final Object data;

    public Response(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
