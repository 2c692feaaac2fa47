/*
 * The flag lives in one eagerly built instance; being public and volatile, a write on any thread
 * is visible to the next isEnabled call.
 */
package adconfig;

/** Whether the waterfall adds its bidding interstitial unit when the config names none; on unless the app turns it off. */
public class InterstitialConfig {
    private static final InterstitialConfig instance = new InterstitialConfig();
    public volatile boolean enabled = true;

    public static InterstitialConfig getInstance() { return instance; }

    public boolean isEnabled() { return enabled; }
}
