package com.britelix.inmobi.sdk.ads;

public class AdExecutor {

    /** The time expiries are measured against, in milliseconds. */
    public static long currentTime() { return System.currentTimeMillis(); }
}
