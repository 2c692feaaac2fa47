/*
 * Queues tracking events as JSON objects and posts them in batches from a dedicated HandlerThread,
 * so flushes run one at a time on that single thread and never overlap. The listener callbacks
 * from Tracker only add to the queue or post work to that thread. The queue is the only state
 * shared with the callers' threads, and every access to it takes its own lock. A repeating task
 * flushes every minute and reschedules itself, and a new session restarts its countdown.
 */
package app.track2;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import StringDecoder.StringDecoder;
import analytics2.HttpRequests;
import report.ReportPayload;
import app.crash.AppContextHolder;

/**
 * The second tracking backend. It keeps the events in a queue and uploads them in batches, on its own thread,
 * to the report address stored by {@link Tracker#setServerUrls(String, String)}. An upload that fails puts its
 * events back at the head of the queue; they go again with the next flush (an event that must be reported,
 * a pause, a new address, or the flush that runs every minute).
 */
class BatchUploader implements SdkListener {

    /**
     * In milliseconds: 60 * 1000 is one minute between timed flushes.
     */
    private static final long FLUSH_INTERVAL = 60 * 1000L;
    /**
     * Once the queue reaches 10 events, onEvent asks for an early flush.
     */
    private static final int BATCH_SIZE = 10;

    private final LinkedList<JSONObject> pendingEvents = new LinkedList<>();
    private final Handler handler;
    /**
     * enabled and reportUrl are volatile because callbacks write them on callers' threads and
     * flush reads them on the handler thread.
     */
    private volatile boolean enabled = true;
    /**
     * Read once at construction; onReportUrlChanged reloads it.
     */
    private volatile String reportUrl = storedReportUrl();
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
            // Reposting itself keeps a one-minute cycle; onSessionStarted removes the pending post
            // before it posts a fresh one, so only one cycle runs.
            handler.postDelayed(this, FLUSH_INTERVAL);
        }
    };

    BatchUploader() {
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
        // The first timed flush comes one minute after construction.
        handler.postDelayed(flushTask, FLUSH_INTERVAL);
    }

    /** The report address, stored under the key ReportManager reads it by. */
    private static String storedReportUrl() {
        return AppHelper.getPrefString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, ""), "");
    }

    @Override
    public void onEvent(String key, ReportPayload data, boolean mustReport) {
        int count;
        try {
            JSONObject event = new JSONObject();
            event.put("type", key);
            event.put("time", System.currentTimeMillis());
            event.put("data", data.getValue());
            synchronized (pendingEvents) {
                pendingEvents.add(event);
                // The size is read inside the lock, so the batch check sees a count that includes
                // this event.
                count = pendingEvents.size();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // For example, the 10th queued event triggers a flush even without mustReport. After a
        // failed upload requeues its events, the count stays at 10 or more, so every later event
        // also requests a flush.
        if (mustReport || count >= BATCH_SIZE) {
            requestFlush();
        }
    }

    @Override
    public void onActivityPaused() {
        requestFlush();
    }

    @Override
    public void onFlushRequested() {
        requestFlush();
    }

    @Override
    public void onStopped() {
        requestFlush();
    }

    @Override
    public void onSessionStarted() {
        handler.removeCallbacks(flushTask);
        handler.postDelayed(flushTask, FLUSH_INTERVAL);
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        // While disconnected, flush returns early and events only pile up; reconnecting flushes
        // them.
        enabled = connected;
        if (connected) {
            requestFlush();
        }
    }

    @Override
    public void onReportUrlChanged() {
        reportUrl = storedReportUrl();
        requestFlush();
    }

    private void requestFlush() {
        // The flush is posted rather than called directly so the network upload runs on the
        // handler thread, not on the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    /** Uploads the queued events as one batch; on failure they go back to the head of the queue. */
    private void flush() {
        // With no network or no address, the queue is left untouched for a later flush.
        if (!enabled || TextUtils.isEmpty(reportUrl)) {
            return;
        }
        List<JSONObject> batch;
        synchronized (pendingEvents) {
            if (pendingEvents.isEmpty()) {
                return;
            }
            // Copying and clearing under the lock means events that arrive during the upload go
            // into the emptied queue, not into this batch.
            batch = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        String ret = null;
        try {
            JSONObject report = new JSONObject();
            report.put("user", SdkConfig.getUserKey());
            report.put("session", SdkConfig.getSessionId());
            report.put("events", new JSONArray(batch));
            // A null reply is the only sign of failure this code uses; a JSONException also leaves
            // ret null.
            ret = HttpRequests.postText(reportUrl, report.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (ret == null) {
            synchronized (pendingEvents) {
                // Inserting at index 0 puts the failed batch back ahead of any events queued
                // during the upload, so the original order is kept.
                pendingEvents.addAll(0, batch);
            }
        }
    }
}
