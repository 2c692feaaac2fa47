/*
 * An eagerly created singleton holds the flag; the field is public and volatile, so a write from
 * any thread is seen by the next isEnabled call.
 */
package adconfig;

/** Whether the waterfall adds its bidding banner unit when the config names none; on unless the app turns it off. */
public class BannerConfig {
    private static final BannerConfig instance = new BannerConfig();
    public volatile boolean enabled = true;

    public static BannerConfig getInstance() { return instance; }

    public boolean isEnabled() { return enabled; }
}
