// Stand-in for the bidding-signals adapter's callback that hands a signal or a failure on to its listeners.
package signals;

import common.SignalListener;

public class SignalCallbackAdapter<T> implements SignalCallback<T> {
    private final SignalListener listener;
    private final SignalFailureListener failureListener;

    public SignalCallbackAdapter(SignalListener listener, SignalFailureListener failureListener) {
        this.listener = listener;
        this.failureListener = failureListener;
    }

    @Override
    public void onSignalReady(String adUnitId, String signal, T info) {
        if (listener != null) listener.onSignalCollected(adUnitId, signal);
    }

    @Override
    public void onFailure(String error) {
        if (failureListener != null) failureListener.onSignalFailure(error);
    }
}
