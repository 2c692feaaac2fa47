/*
 * Callback that receives one protocol Response packet per call.
 */
package callback;

import protocol.packet.Response;

public interface ResponseCallback {
    void onResponse(Response response);
}
