// Stand-in for the Facebook SDK's app-event logger: keeps each event's name, value and parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {

    public final List<String> names = new ArrayList<>();
    public final List<Double> values = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** Logs an event with a value and parameters. */
    public void logEvent(String name, double value, Bundle bundle) {
        keep(name, value, bundle);
    }

    /** Logs an event by name. */
    public void logEvent(String name) {
        keep(name, null, null);
    }

    public void logEvent(String name, Bundle bundle) {
        keep(name, null, bundle);
    }

    /**
     * Kept in memory only; the real logger sends events to Facebook.
     */
    private void keep(String name, Double value, Bundle bundle) {
        names.add(name);
        values.add(value);
        params.add(bundle);
    }
}
