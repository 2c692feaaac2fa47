/*
 * Eagerly built singleton whose initialize starts the Bigo Ads SDK with the application context
 * and a default AdConfig, skipping the call when the SDK already reports itself initialized.
 */
package app.ads4;

import app.prefs.AppHolder;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

/** Starts the Bigo Ads SDK, which the exchange's ad units bid through, unless it runs already. */
public class BigoSdkStarter {
    private static final BigoSdkStarter instance = new BigoSdkStarter();

    public static BigoSdkStarter getInstance() { return instance; }

    public void initialize() {
        if (!BigoAdSdk.isInitialized()) BigoAdSdk.initialize(AppHolder.getApplication(), new AdConfig.Builder().build(), null);
    }
}
