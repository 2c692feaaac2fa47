// Stand-in for the bidding-signals adapter's base provider: generates the signal of one ad unit.
package signals;

import android.content.Context;

import common.SignalListener;

public abstract class BaseSignalProvider {
    public abstract void generateSignal(Context context, String adUnitId, boolean isInterstitial, SignalListener listener, SignalFailureListener failureListener);
}
