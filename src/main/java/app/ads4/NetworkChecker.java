package app.ads4;

import adapi.AdListener;

/** Keeps the exchange ads' listener for the network's ad events. */
public class NetworkChecker {
    private static final NetworkChecker instance = new NetworkChecker();
    private AdListener listener;

    public static NetworkChecker getInstance() { return instance; }

    public void setListener(AdListener listener) { this.listener = listener; }
}
