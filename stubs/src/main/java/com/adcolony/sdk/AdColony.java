// Stand-in for the AdColony SDK's version getter.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        // A fixed text here; the SDK returns its own version.
        return "0.0.0-standin";
    }
}
