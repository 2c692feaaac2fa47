/*
 * Copies the app's manifest meta-data into a fresh map of strings on every call, using the context
 * from AdExecutor.
 */
package app.settings;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import java.util.HashMap;
import java.util.Map;

/** The app's ad settings: the manifest's meta-data as strings; null when the app can't be read. */
public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() { return instance; }

    public Map<String, String> getExtras() {
        try {
            ApplicationInfo info = AdExecutor.getContext().getPackageManager()
                    .getApplicationInfo(AdExecutor.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Map<String, String> extras = new HashMap<>();
            Bundle data = info.metaData;
            // String.valueOf turns every value into text, so an integer 5 becomes "5"; with no
            // meta-data the map is empty, not null.
            if (data != null) for (String key : data.keySet()) extras.put(key, String.valueOf(data.get(key)));
            return extras;
        } catch (Exception e) {
            // Any failure, such as an unset context, gives null, so callers must tell null apart
            // from an empty map.
            return null;
        }
    }
}
