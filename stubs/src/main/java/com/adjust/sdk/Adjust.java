// Stand-in for the Adjust SDK: keeps the config, the tracked events and the resumed state in memory; an attribution comes only from a test's call.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {

    public static AdjustConfig config;
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static boolean resumed;
    private static AdjustAttribution attribution;

    /**
     * Only keeps the config; unlike the SDK's onCreate, it starts no session and sends nothing,
     * and trackEvent below just collects events in a list.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /** Stands in for the attribution the Adjust server sends: kept and handed to the config's listener. */
    public static void attributionReceived(AdjustAttribution received) {
        attribution = received;
        if (config != null && config.listener != null) {
            config.listener.onAttributionChanged(received);
        }
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
