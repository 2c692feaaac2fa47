// Stand-in for the bidding-signals adapter's callback from a signal generator.
package signals;

public interface SignalCallback<T> {
    void onSignalReady(String adUnitId, String signal, T info);
    void onFailure(String error);
}
