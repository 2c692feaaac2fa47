package app.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppUtil {

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Launches the app when it is installed, else opens its link (a store page or a site).
    public static void openAppOrUrl(Activity activity, String packageName, String url) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else if (url != null && !url.isEmpty()) {
            openUrl(activity, url);
        }
import android.content.Context;

import app.prefs.PrefsStore;

public class AppUtil {
    public static void saveLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }
}
