/*
 * Static switches read by the ad and analytics code. Every field is volatile, so a change written
 * on one thread is seen by readers on others, and each has a plain getter. All gates start on
 * except disabled and bestPriceMode, which start off.
 */
package com.britelix.inmobi.sdk.ads;

public class AdGate {
    /** The ad feature gates: disabled turns the InMobi ad units off. */
    public static volatile boolean disabled = false;

    public static boolean isDisabled() { return disabled; }

    /**
     * The app's feature gates. enabled: Firebase analytics and the per-event revenue reports (while off, ad revenue
     * goes to the first-days sums); allowed: the revenue-threshold config and the revenue sums; prefix: put before
     * the revenue event names.
     */
    public static volatile boolean enabled = true;
    public static volatile boolean allowed = true;
    /**
     * Empty by default, so event names carry no prefix until one is set.
     */
    public static volatile String prefix = "";

    public static boolean isEnabled() { return enabled; }

    public static boolean isAllowed() { return allowed; }

    public static String getPrefix() { return prefix; }

    /** The ad waterfall's gates, on unless the app turns them off; bestPriceMode shows the best-priced ready unit instead of the first. */
    public static volatile boolean adNetworkEnabled = true;
    public static volatile boolean open = true, bidEnabled = true, biddingEnabled = true, bannerEnabled = true, extraFeaturesEnabled = true;
    /**
     * Off by default, so the first ready unit shows rather than the best-priced one.
     */
    public static volatile boolean bestPriceMode = false;

    public static boolean isAdNetworkEnabled() { return adNetworkEnabled; }

    public static boolean isOpen() { return open; }

    public static boolean isBidEnabled() { return bidEnabled; }

    public static boolean isBiddingEnabled() { return biddingEnabled; }

    public static boolean isBannerEnabled() { return bannerEnabled; }

    public static boolean isExtraFeaturesEnabled() { return extraFeaturesEnabled; }

    public static boolean isBestPriceMode() { return bestPriceMode; }
}
