/*
 * Callback that is handed the Envelope a request produced.
 */
package callback;

import api.Envelope;

public interface RequestCallback {
    void onResult(Envelope envelope);
}
