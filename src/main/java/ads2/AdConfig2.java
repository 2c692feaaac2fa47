package ads2;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import app.prefs.PrefsStore;

public class AdConfig2 {
    private static final AdConfig2 instance = new AdConfig2();

    public static AdConfig2 getInstance() {
        return instance;
    }

    /** The privacy-policy version the user agreed to, handed to the ad SDKs; empty until one is stored. */
    public String getVersion() {
        return PrefsStore.getString(AdExecutor.getContext(), "privacy_version", "");
    }

    /** The ad switch config (JSON) AdManager2 reads its on/off type from; empty until one is stored. */
    public String getEndpoint() {
        return PrefsStore.getString(AdExecutor.getContext(), "ad_switch", "");
    }
}
