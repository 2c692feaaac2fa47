/*
 * Shows at most one alert at a time over the activity that AdActivityManager reports as current,
 * and routes its buttons to an external link or to process exit. showDialog checks readiness, the
 * sticky cancelled flag and any alert already on screen before it builds a new one. It keeps each
 * alert in a field so the next call can see whether that alert is still showing. openLink is the
 * positive button's action and picks the first usable target. The instance is a process-wide
 * singleton, so the cancelled flag and the stored dialogs are shared by every caller.
 */
package app.track;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import app.device.AppInfo;
import app.device.AppUtil;
import app.ads2.AdActivityManager;
import StringDecoder.StringDecoder;

public class AlertDialogHelper {

    private static final AlertDialogHelper instance = new AlertDialogHelper();

    public static AlertDialogHelper getInstance() {
        return instance;
    }

    private Dialog dialog = null;
    private AppCompatDialog compatDialog = null;
    /**
     * Set only when the user cancels an alert that was not force-close. Once it is true, every
     * later showDialog call returns at once, because nothing in this class resets it.
     */
    private boolean cancelled = false;

    private AlertDialogHelper() {
    }

    public void showDialog(String message, boolean forceClose, String androidUrl, String iosUrl) {
        if (!AdActivityManager.getInstance().ready) {
            return;
        }

        if (cancelled) {
            return;
        }

        if (TextUtils.isEmpty(message)) message = StringDecoder.decode(new byte[]{}, "");

        Activity activity = AdActivityManager.getInstance().getCurrentActivity();
        // A destroyed activity can't host a window, so the call is dropped rather than queued, and
        // the caller gets no signal.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (activity instanceof Activity) {
            // Both dialog slots are checked, so a second call while any alert is visible does
            // nothing and leaves the first alert's callbacks in place.
            if (null != dialog && dialog.isShowing()) {
                return;
            }

            if (null != compatDialog && compatDialog.isShowing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openLink(activity, androidUrl, iosUrl);
                }
            });

            // With forceClose the neutral button ends the process. Otherwise it only dismisses the
            // alert, and because cancelled stays false a later call can show the alert again.
            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (forceClose) {
                        System.exit(0);
                    }
                }
            });

            // Cancel covers a back press or a touch outside the alert. Without forceClose it sets
            // cancelled, which suppresses all future alerts, unlike the neutral button.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (forceClose) {
                        System.exit(0);
                    } else {
                        cancelled = true;
                    }
                }
            });

            dialog = builder.create();
            dialog.show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openLink(activity, androidUrl, iosUrl);
                }
            });

            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (forceClose) {
                        System.exit(0);
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (forceClose) {
                        System.exit(0);
                    } else {
                        cancelled = true;
                    }
                }
            });

            compatDialog = builder.create();
            compatDialog.show();
        }
    }

    /**
     * Targets are tried in order. A non-empty androidUrl goes to the store helper with the consent
     * token, otherwise a non-empty iosUrl is opened through an Intent, and otherwise the store
     * page for this app's own id is opened. Any exception, such as no activity handling the
     * Intent, is printed and swallowed, so the click just does nothing visible.
     */
    private void openLink(Activity activity, String androidUrl, String iosUrl) {
        try {
            if (!TextUtils.isEmpty(androidUrl)) {
                AppUtil.openStore(activity, androidUrl, SdkFacade.getInstance().getConsentToken());
                return;
            }

            if (!TextUtils.isEmpty(iosUrl)) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(iosUrl));
                activity.startActivity(intent);
                return;
            }

            AppUtil.openStore(activity, AppInfo.getAppId(com.britelix.inmobi.sdk.ads.AdExecutor.getContext()), SdkFacade.getInstance().getConsentToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
