package app.ads4;

import adapi.AdListener2;

/** Keeps the exchange ads' listener for the network's ad events. */
public class NetworkChecker {
    private static final NetworkChecker instance = new NetworkChecker();
    private AdListener2 listener;

    public static NetworkChecker getInstance() { return instance; }

    public void setListener(AdListener2 listener) { this.listener = listener; }
}
