/*
 * Eagerly built singleton that holds one WaterfallAdListener; setListener replaces any earlier
 * listener, and passing null clears it.
 */
package app.ads4;

import ads.WaterfallAdListener;

/** Keeps the waterfall entries' listener for the network's ad events. */
public class AdEventDispatcher {
    private static final AdEventDispatcher instance = new AdEventDispatcher();
    private WaterfallAdListener listener;

    public static AdEventDispatcher getInstance() { return instance; }

    public void setListener(WaterfallAdListener listener) { this.listener = listener; }
}
