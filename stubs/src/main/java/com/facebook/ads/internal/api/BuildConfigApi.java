// Stand-in for the Facebook Audience Network SDK's version getter.
package com.facebook.ads.internal.api;

import android.content.Context;

public class BuildConfigApi {
    public static String getVersionName(Context context) {
        // A fixed string here; the real call returns the SDK's version.
        return "0.0.0-standin";
    }
}
