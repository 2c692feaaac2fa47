package app.ads4;

/** The waterfall's start: its default entry bids through the Bigo Ads SDK, started by the exchange's session. */
public class AdStore {
    private static final AdStore instance = new AdStore();

    public static AdStore getInstance() { return instance; }

    public void init() {
        SessionManager.getInstance().initialize();
    }
}
