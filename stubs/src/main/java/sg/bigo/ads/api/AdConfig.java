// Stand-in for the Bigo Ads SDK's start-up settings: nothing reads them.
package sg.bigo.ads.api;

public class AdConfig {
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder addExtra(String key, String value) { return this; }
        public AdConfig build() { return new AdConfig(); }
    }
}
