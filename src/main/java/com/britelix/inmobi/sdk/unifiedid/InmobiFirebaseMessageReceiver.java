package com.britelix.inmobi.sdk.unifiedid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import StringDecoder.StringDecoder;
import app.track2.AppHelper;

/**
 * {@link BroadcastReceiver} for notification click events that starts the target activity.
 */
public class InmobiFirebaseMessageReceiver extends BroadcastReceiver {

    public final static int TYPE_SHOW = 16;
    public final static int TYPE_DISMISS = 17;
    public final static int TYPE_UNKNOWN = -18;

    public static String KEY_ACTION = "ACTION";
    public static String KEY_TYPE = "TYPE";
    public static String KEY_CLICK_ACTION = "CLICK_ACTION";
    public static String KEY_CUSTOM_DATA = "custom_data";

    public static String ACTION_RECEIVED = "com.firebase.message.cloud.received";

    static {
        KEY_ACTION = StringDecoder.decode(new byte[]{}, "");
        KEY_TYPE = StringDecoder.decode(new byte[]{}, "");
        KEY_CLICK_ACTION = StringDecoder.decode(new byte[]{}, "");
        KEY_CUSTOM_DATA = StringDecoder.decode(new byte[]{}, "");
        ACTION_RECEIVED = StringDecoder.decode(new byte[]{}, "");
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_RECEIVED);
        return intentFilter;
    }

    private void startTargetActivity(Context context, String customData, String intentClickAction) {
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            Intent intent =  null;
            if (!TextUtils.isEmpty(intentClickAction) && AppHelper.hasActivityForAction(context, intentClickAction)) {
                intent = new Intent();
                intent.setAction(intentClickAction);
            } else {
                intent = pm.getLaunchIntentForPackage(packageName);
            }
            if (intent != null) {
                if (!TextUtils.isEmpty(customData)) {
                    Bundle extras = new Bundle();
                    extras.putString(KEY_CUSTOM_DATA, customData);
                    intent.putExtras(extras);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String customData = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(KEY_CUSTOM_DATA)) {
            customData = intent.getStringExtra(KEY_CUSTOM_DATA);
        }
        int intentAction = TYPE_UNKNOWN;
        if (intent.hasExtra(KEY_ACTION)) {
            intentAction = intent.getIntExtra(KEY_ACTION, TYPE_UNKNOWN);
        }
        String intentClickAction = "";
        if (intent.hasExtra(KEY_CLICK_ACTION)) {
            intentClickAction = intent.getStringExtra(KEY_CLICK_ACTION);
        }

        if (intentAction == TYPE_SHOW) {
            startTargetActivity(context, customData, intentClickAction);
        }
    }
}
