/*
 * Shared setup for the Robolectric ad tests: connectivity reachable under the name the managers
 * query, and a recording SdkListener written into Tracker's static backend field by reflection.
 * The recorder keeps only EventPayload records and ignores every other callback, so the list holds
 * ad event values alone. The backend stays in place until a test sets the field back to null, as
 * the loader and AnyThink tests do in tearDown.
 */
package ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.track2.SdkListener;
import app.track2.Tracker;
import report.EventPayload;
import report.ReportPayload;
import org.robolectric.util.ReflectionHelpers;

/** What the ad tests share: the network the managers ask for, and the event values Tracker hands its backend. */
public class AdsTestSupport {

    /** The managers look the connectivity service up under a hidden (empty) name: the device's one is registered there. */
    public static void allowNetwork(Application app) {
        shadowOf(app).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** Puts a recording backend behind Tracker; the list fills with the value of each ad event sent. */
    public static List<Double> recordTrackerValues() throws Exception {
        final List<Double> values = new ArrayList<>();
        ReflectionHelpers.setStaticField(Tracker.class, "backend", new SdkListener() {
            @Override public void onEvent(String key, ReportPayload data, boolean mustReport) {
                // optDouble yields NaN when "value" is missing or not a number.
                if (data instanceof EventPayload) values.add(data.getValue().optDouble("value"));
            }
            @Override public void onActivityPaused() { }
            @Override public void onFlushRequested() { }
            @Override public void onStopped() { }
            @Override public void onSessionStarted() { }
            @Override public void onNetworkChanged(boolean connected) { }
            @Override public void onReportUrlChanged() { }
        });
        return values;
    }

}
