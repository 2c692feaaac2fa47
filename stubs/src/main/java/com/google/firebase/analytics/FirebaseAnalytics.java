// Stand-in for Firebase Analytics: keeps the logged events (name and parameters) in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    public final List<String> names = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Kept in memory only; the real SDK uploads the events.
     */
    public void logEvent(String name, Bundle bundle) {
        names.add(name);
        params.add(bundle);
    }
}
