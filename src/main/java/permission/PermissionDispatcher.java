/*
 * A shared instance sends each result to the Tracker as the permission's name with "true" or
 * "false". The special permission comes back through onActivityResult, where the request code
 * stands as the name and the value is AppUtil's current answer, whatever resultCode says.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.device.AppUtil;
import app.track2.Tracker;

/** Reports the outcome of the permissions the game asked for: each permission, or the special one by its request code, with whether it is granted. */
public class PermissionDispatcher {

    private static final PermissionDispatcher instance = new PermissionDispatcher();

    public static PermissionDispatcher getInstance() {
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stops at the shorter array: with two permissions and one result, only the first is sent.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            Tracker.sendText(permissions[i], String.valueOf(grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
    }

    /** The special permission comes back from the system settings screen. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Tracker.sendText(String.valueOf(requestCode), String.valueOf(AppUtil.hasSpecialPermission()));
    }
}
