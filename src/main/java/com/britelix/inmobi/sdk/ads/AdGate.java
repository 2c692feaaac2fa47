package com.britelix.inmobi.sdk.ads;

public class AdGate {
    /**
     * The app's feature gates. enabled: Firebase analytics and the per-event revenue reports (while off, ad revenue
     * goes to the first-days sums); allowed: the revenue-threshold config and the revenue sums; prefix: put before
     * the revenue event names.
     */
    public static volatile boolean enabled = true;
    public static volatile boolean allowed = true;
    public static volatile String prefix = "";

    public static boolean isEnabled() { return enabled; }

    public static boolean isAllowed() { return allowed; }

    public static String getPrefix() { return prefix; }
}
