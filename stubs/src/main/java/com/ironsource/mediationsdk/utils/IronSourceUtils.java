// Stand-in for the IronSource SDK's version getter.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        // A fixed string here; the real call returns the SDK's version.
        return "0.0.0-standin";
    }
}
