// Stand-in for the Facebook SDK's app-event logger (called by obfuscated names): keeps each event's name, value and parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class h {

    public final List<String> names = new ArrayList<>();
    public final List<Double> values = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public h(Context context) {
    }

    /** Logs an event with a value and parameters. */
    public void p(String name, double value, Bundle bundle) {
        keep(name, value, bundle);
    }

    /** Logs an event with parameters. */
    public void q(String name, Bundle bundle) {
        keep(name, null, bundle);
    }

    /** Logs an event by name. */
    public void n(String name) {
        keep(name, null, null);
    }

    public void logEvent(String name, Bundle bundle) {
        keep(name, null, bundle);
    }

    private void keep(String name, Double value, Bundle bundle) {
        names.add(name);
        values.add(value);
        params.add(bundle);
    }
}
