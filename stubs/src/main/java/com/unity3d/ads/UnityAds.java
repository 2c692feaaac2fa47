// Stand-in for the Unity Ads SDK's version getter.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        // Gives a fixed string in this stub, unlike Unity Ads, whose getVersion reports the SDK's
        // real version.
        return "0.0.0-standin";
    }
}
