/*
 * A single shared instance whose init hands off to BigoSdkStarter.getInstance().initialize(); it
 * keeps no state of its own.
 */
package app.ads4;

/** The waterfall's start: its default entry bids through the Bigo Ads SDK, started by the exchange's session. */
public class WaterfallSdkStarter {
    private static final WaterfallSdkStarter instance = new WaterfallSdkStarter();

    public static WaterfallSdkStarter getInstance() { return instance; }

    public void init() {
        BigoSdkStarter.getInstance().initialize();
    }
}
