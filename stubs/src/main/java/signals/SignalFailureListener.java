// Stand-in for the bidding-signals adapter's listener for a failed signal.
package signals;

public interface SignalFailureListener {
    void onSignalFailure(String error);
}
