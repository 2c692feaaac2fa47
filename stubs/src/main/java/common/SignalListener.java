// Stand-in for the bidding-signals adapter's listener for a collected signal.
package common;

public interface SignalListener {
    void onSignalCollected(String adUnitId, String signal);
}
