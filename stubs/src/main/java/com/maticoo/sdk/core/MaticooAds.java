// Stand-in for the Maticoo ad SDK's lifecycle hooks: it keeps the activity it was last resumed in.
package com.maticoo.sdk.core;

import android.app.Activity;

public class MaticooAds {
    private static Activity resumedActivity;

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }
}
