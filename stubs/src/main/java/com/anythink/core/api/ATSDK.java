// Stand-in for the AnyThink (TopOn) SDK's entry point: it keeps the custom data it is given; tests may set the fill eCPM.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    /** The eCPM of the ads the stand-in fills; a test's own call may set it. */
    public static double fillEcpm = 0;
    public static final Map<String, Object> customMap = new HashMap<>();

    /**
     * Does nothing here; the real SDK starts with these credentials.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap.putAll(map);
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }
}
