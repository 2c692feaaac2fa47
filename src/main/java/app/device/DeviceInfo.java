/*
 * Gathers device and install identity: a JSON summary of the build and locale, an install-scoped
 * UUID, the system Android ID, the tracker's user key and a 64-bit check. The id methods read the
 * context from AdExecutor.getContext, while the JSON builder and the ABI check need none.
 */
package app.device;

import android.os.Build;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Locale;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import app.track2.SdkConfig;

public class DeviceInfo {
    /** The device's make, model, system version and language, as the ad SDKs are told at start. */
    public static JSONObject buildDeviceInfoJson() {
        JSONObject info = new JSONObject();
        try {
            // A JSONException stops the fields at that point, and the object is still returned
            // with the fields already put.
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }


    /** The same id for as long as the app stays installed: made from the package and its first install time. */
    public static String getInstallId() {
        Context context = AdExecutor.getContext();
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // nameUUIDFromBytes makes a type-3 (MD5-based) UUID, so the same package and install
            // time always give the same id; a reinstall changes firstInstallTime, and with it the
            // id.
            return UUID.nameUUIDFromBytes((context.getPackageName() + installed).getBytes(StandardCharsets.UTF_8)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        // On Android 8 and later, ANDROID_ID differs per signing key and user, and it changes on
        // factory reset.
        return Settings.Secure.getString(AdExecutor.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device id the tracker reports under. */
    public static String getDeviceId() {
        return SdkConfig.getUserKey();
    }

    /** The game runs on 64-bit devices only. */
    public static boolean isDeviceSupported(Context context) {
        // Only the build's ABI list decides; an empty SUPPORTED_64_BIT_ABIS array, as on
        // 32-bit-only devices, gives false.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
