// Stand-in for the Chartboost SDK's version getter.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        // A fixed string here; the real call returns the SDK's version.
        return "0.0.0-standin";
    }
}
