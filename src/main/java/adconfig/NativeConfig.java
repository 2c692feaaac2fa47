/*
 * One eagerly created instance holds the flag, public and volatile, so a change from any thread
 * reaches the next isEnabled call.
 */
package adconfig;

/** Whether the waterfall adds its bidding native unit when the config names none; on unless the app turns it off. */
public class NativeConfig {
    private static final NativeConfig instance = new NativeConfig();
    public volatile boolean enabled = true;

    public static NativeConfig getInstance() { return instance; }

    public boolean isEnabled() { return enabled; }
}
