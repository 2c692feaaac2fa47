/*
 * Callbacks each tracking backend implements; BatchUploader answers them by queuing events,
 * scheduling uploads or gating them on network state.
 */
package app.track2;

import report.ReportPayload;

/** A tracking backend: takes the events and the app's state changes that Tracker passes on. */
public interface SdkListener {

    /** An event; mustReport asks for it to be sent now rather than with the next batch. */
    void onEvent(String key, ReportPayload data, boolean mustReport);

    void onActivityPaused();

    void onFlushRequested();

    void onStopped();

    void onSessionStarted();

    void onNetworkChanged(boolean connected);

    /** The report address was stored anew. */
    void onReportUrlChanged();
}
