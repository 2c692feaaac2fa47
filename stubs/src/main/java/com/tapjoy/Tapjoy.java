// Stand-in for the Tapjoy SDK's version getter.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        // Gives a fixed string in this stub, unlike Tapjoy, whose getVersion reports the SDK's
        // real version.
        return "0.0.0-standin";
    }
}
