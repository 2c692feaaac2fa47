/*
 * Reports the running app's package name and installed version name, both read through AppInfo
 * against whatever context AdExecutor.getContext returns at call time.
 */
package app.client;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import app.device.AppInfo;

/** The game client: its id (the app's) and its version name. */
public class ClientInfo {

    public static String getClientId() {
        return AppInfo.getAppId(AdExecutor.getContext());
    }

    public static String getClientVersion() {
        return AppInfo.getVersionName(AdExecutor.getContext());
    }
}
