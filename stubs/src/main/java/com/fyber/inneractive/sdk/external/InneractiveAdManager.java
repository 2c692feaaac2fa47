// Stand-in for the Fyber (Inneractive) SDK's version getter.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        // A fixed string here; the real call returns the SDK's version.
        return "0.0.0-standin";
    }
}
