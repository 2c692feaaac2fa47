/*
 * Hands the ad SDK (ATSDK) its app credentials, then passes it a custom data map holding the user
 * key stored in SdkConfig. If that key is still empty at init time, a static runnable on the
 * AdExecutor handler re-reads it every 2 s until it appears or the shared retry budget runs out.
 * When FeatureGate is enabled for the application, SDK network debug logging and integration
 * checking are also switched on.
 */
package ads.reward;

import android.app.Application;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.britelix.inmobi.sdk.ads.AdExecutor;

import app.attribution.FeatureGate;
import app.track2.SdkConfig;

import StringDecoder.StringDecoder;

/**
 * Singleton wrapper around the TopOn ad SDK initialisation.
 */
public class AnythinkSdkManager {
    private static final String tag = StringDecoder.decode(new byte[]{}, "");
    private static AnythinkSdkManager instance = null;
    /**
     * Static and never reset, so every retry chain shares one budget, including chains started by
     * later init calls.
     */
    private static int retryCount = 0;

    /**
     * One retry step. It re-reads the key and either hands it to ATSDK or schedules itself again,
     * so at most one delayed copy is pending per chain.
     */
    private static final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            // The counter is incremented before the check. Runs 1 to 7 try the key, and the 8th
            // run returns without re-posting, which ends the chain roughly 14 s after the first
            // post.
            if (retryCount >= 8) return;
            String key = SdkConfig.getUserKey();
            if (!TextUtils.isEmpty(key)) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                java.util.Map<String, Object> map = new java.util.HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, ""), key);
                com.anythink.core.api.ATSDK.initCustomMap(map);
            } else {
                // Re-posting `this` keeps the same runnable instance, and with it the shared
                // counter, in play.
                AdExecutor.getHandler().postDelayed(this, 2000L);
            }
        }
    };

    private AnythinkSdkManager() {}

    /** Returns the process-wide singleton instance, creating it on first call. */
    public static AnythinkSdkManager getInstance() {
        if (instance == null) {
            synchronized (AnythinkSdkManager.class) {
                if (instance == null) {
                    instance = new AnythinkSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initialises the ad SDK with the provided application context and app credentials.
     *
     * @param application the application instance used to initialise the SDK.
     * @param appId       publisher app ID issued by the ad network.
     * @param appKey      publisher app key issued by the ad network.
     */
    public void init(Application application, String appId, String appKey) {
        ATSDK.init(application, appId, appKey);
        // Pass the stored user key to the ad SDK as custom data. If it is not
        // available yet, retry every 2 s a limited number of times.
        String userKey = SdkConfig.getUserKey();
        // An empty or null key from SdkConfig counts as not available, because TextUtils.isEmpty
        // covers both.
        if (!TextUtils.isEmpty(userKey)) {
            StringDecoder.decode(new byte[]{}, "");
            java.util.Map<String, Object> customData = new java.util.HashMap<>();
            customData.put(StringDecoder.decode(new byte[]{}, ""), userKey);
            ATSDK.initCustomMap(customData);
        } else {
            // Only the first retry is scheduled here. The runnable chains the rest and sends the
            // key through the same custom map call once it appears.
            AdExecutor.getHandler().postDelayed(retryRunnable, 2000L);
        }
        // This is checked on every init call, independently of whether the user key was available.
        if (FeatureGate.isEnabled(application)) {
            ATSDK.setNetworkLogDebug(true);
            ATSDK.integrationChecking(application);
        }
    }
}
