// Stand-in for the bidding-signals adapter's source of signals for a format.
package signals;

import android.content.Context;

import common.SignalListener;

public interface SignalSource {
    void requestSignal(Context context, boolean isInterstitial, SignalListener listener, SignalFailureListener failureListener);
}
