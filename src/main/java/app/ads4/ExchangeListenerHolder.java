/*
 * Eagerly built singleton holding one AdListener; setListener overwrites the previous one, so only
 * the last listener registered is kept.
 */
package app.ads4;

import adapi.AdListener;

/** Keeps the exchange ads' listener for the network's ad events. */
public class ExchangeListenerHolder {
    private static final ExchangeListenerHolder instance = new ExchangeListenerHolder();
    private AdListener listener;

    public static ExchangeListenerHolder getInstance() { return instance; }

    public void setListener(AdListener listener) { this.listener = listener; }
}
