package com.britelix.inmobi.sdk.ads;

public class AdGate {
    /** The ad feature gates: disabled turns the InMobi ad units off; adNetworkEnabled lets the network interstitials load. */
    public static volatile boolean disabled = false;
    public static volatile boolean adNetworkEnabled = true;

    public static boolean isDisabled() { return disabled; }

    public static boolean isAdNetworkEnabled() { return adNetworkEnabled; }
}
