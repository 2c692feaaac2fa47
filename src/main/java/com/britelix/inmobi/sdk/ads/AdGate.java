package com.britelix.inmobi.sdk.ads;

public class AdGate {
    /** The ad waterfall's gates, on unless the app turns them off; bestPriceMode shows the best-priced ready unit instead of the first. */
    public static volatile boolean enabled = true;
    public static volatile boolean adNetworkEnabled = true;
    public static volatile boolean open = true, bidEnabled = true, biddingEnabled = true, bannerEnabled = true, extraFeaturesEnabled = true;
    public static volatile boolean bestPriceMode = false;

    public static boolean isEnabled() { return enabled; }

    public static boolean isAdNetworkEnabled() { return adNetworkEnabled; }

    public static boolean isOpen() { return open; }

    public static boolean isBidEnabled() { return bidEnabled; }

    public static boolean isBiddingEnabled() { return biddingEnabled; }

    public static boolean isBannerEnabled() { return bannerEnabled; }

    public static boolean isExtraFeaturesEnabled() { return extraFeaturesEnabled; }

    public static boolean isBestPriceMode() { return bestPriceMode; }
}
