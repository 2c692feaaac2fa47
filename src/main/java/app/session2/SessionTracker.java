/*
 * Tracks app usage sessions from activity lifecycle callbacks and reports them to a
 * SessionListener. init must run first to register the callbacks and listener; start then
 * registers a broadcast receiver, begins the first session and schedules a heartbeat on the main
 * handler every timeoutSeconds. Resumes record a start time per activity class, and pauses report
 * that page's length and send a heartbeat. The started/stopped count ends the session when it
 * drops to zero, and a resume after more than timeoutSeconds plus 10 seconds without a report
 * starts a new session. All times come from currentTime, a wall-clock base advanced by elapsed
 * realtime.
 */
package app.session2;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.crash.AppContextHolder;
import app.track2.AppHelper;
import app.track2.Tracker;
import analytics2.EventTimer;

public class SessionTracker {
    private boolean debuggable = false;
    private final String logTag = z.a.a(new byte[]{}, "");
    /**
     * Static, so every instance shares these two flags; once set, init and start refuse a second
     * call, and all lifecycle callbacks do nothing until started is true.
     */
    private static boolean initialized = false;
    private static boolean started = false;
    private SessionListener listener;
    /**
     * Cleared by endSession and by the receiver; while false, heartbeats and page events are
     * dropped and the next resume restarts the session.
     */
    private boolean sessionActive = true;
    /**
     * When true, startSession makes a new sessionId and sessionStartWall; when false, a restart
     * keeps the previous id and wall start.
     */
    private boolean freshSession = true;
    private boolean paused = false;
    private boolean resumed = false;
    /**
     * Reset on every startSession and used for the length in endSession, whereas sessionStartWall
     * changes only for fresh sessions and is what the listener receives.
     */
    private long sessionStartTime = 0;
    /**
     * 기준이 되는 시스템의 uptime
     */
    private long elapsedBase = SystemClock.elapsedRealtime();
    private long wallBase = System.currentTimeMillis();
    private List<Activity> activityStack = null;

    /**
     * 0-total active activities
     */
    private int activityCount = 0;
    private String sessionId = z.a.a(new byte[]{}, "");

    /**
     * 세션 시작을 나타내는 타임세트
     */
    private long sessionStartWall = 0;

    private final Random random = new Random();

    /**
     * 마지막으로 이벤트를 리포트 한 시간
     */
    private long lastReportTime = 0;

    /**
     * 하트비트 주기(초). 마지막 리포트 후 이 시간에 10초를 더한 것보다 오래 지나면 새로운 세션이 시작된다.
     */
    private long timeoutSeconds = 30;

    /**
     * 현재 액티비티 시작 시간
     */
    private final Map<String, Long> activityStartTimes = new LinkedHashMap<>();
    private Activity currentActivity;

    /**
     * Posted on the main handler; reportHeartbeat reposts it, so the chain continues only while a
     * run finds the session active and started.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (!sessionActive) return;
            if (!started) return;
            reportHeartbeat();

        }
    };
    private SessionReceiver receiver = null;


    private boolean isDebuggable(Context context) {
        int flags = context.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Example: wallBase 1,000,000, elapsedBase 5,000 and elapsed now 8,000 give 1,003,000;
     * wall-clock changes after resetClock do not move the result.
     */
    private long currentTime() {
        long elapsed = SystemClock.elapsedRealtime();
        long offset = elapsed - this.elapsedBase;
        return this.wallBase + offset;
    }

    /**
     * The id is the start time followed by a random 0–999 without padding, e.g. start 5000 and 42
     * give "500042". Resetting lastReportTime makes checkTimeout measure from this start.
     */
    private void startSession() {
        sessionStartTime = currentTime();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (freshSession) {
            this.sessionId = "" + sessionStartTime + random.nextInt(1000);
            sessionStartWall = sessionStartTime;
        }
        this.lastReportTime = sessionStartTime;
        this.sessionActive = true;
        rescheduleHeartbeat();
    }


    /**
     * listener.onHeartbeat()를 호출하고 다음 호출을 예약한다.
     */
    private void reportHeartbeat() {
        z.a.a(new byte[]{}, "");
        try {
            long now = currentTime();
            if (listener != null) {
                // Example: lastReportTime 1000 and now 31000 give sinceLast 30000. lastReportTime
                // advances only when a listener is set.
                long sinceLast = now - this.lastReportTime;
                listener.onHeartbeat(sessionId, sessionStartWall, this.lastReportTime, sinceLast);
                this.lastReportTime = now;
                String sinceLastMessage = z.a.a(new byte[]{}, "") + sinceLast;
            }
        } catch (Exception e) {
            Log.e(logTag, z.a.a(new byte[]{}, ""));
            e.printStackTrace();
        }

        // Runs even after a listener exception, so each call pushes the next heartbeat a full
        // period away.
        rescheduleHeartbeat();
    }

    /**
     * Returns the last element of the stack, or null when it is empty or not yet created.
     */
    private Activity topActivity() {
        if (this.activityStack != null && this.activityStack.size() > 0) {
            return this.activityStack.get(this.activityStack.size() - 1);
        }
        return null;
    }

    /**
     * 상태 로그용 메시지를 받는다. 아무것도 출력하지 않는다.
     *
     * @param s
     */
    private void logEvent(final String s) {
    }

    private void endPage(String className) {
        try {
            if (TextUtils.isEmpty(className) == false) {
                // With no recorded start for this class the unboxing throws, the catch swallows
                // it, and no page event is sent.
                long startTime = this.activityStartTimes.remove(className).longValue();
                long endTime = currentTime();
                long diff = endTime - startTime;
                if (this.listener != null) {
                    notifyPage(this.sessionId, this.sessionStartWall, className, startTime, diff);
                }
            }
        } catch (Exception e) {

        }

        // Runs whether or not a page event was sent, which also restarts the heartbeat timer.
        reportHeartbeat();
    }

    /**
     * 리스너에 세션 시작을 알리고 새로운 세션을 시작한다.
     */
    private void restartSession() {
        logEvent(z.a.a(new byte[]{}, "") + sessionStartTime);
        if (this.listener != null) {
            this.listener.onSessionStarted();
        }
        startSession();
    }

    private void notifyPage(String sessionId, long sessionStartTime, String className, long startTime, long length) {
        if (!sessionActive) return;
        // Callers check listener for null before calling.
        listener.onPageLeft(sessionId, sessionStartTime, className, startTime, length);
    }


    /**
     * 새로운 기준시간을 만든다.
     */
    private void resetClock() {
        // Called from init and start so currentTime counts from the wall clock at that moment.
        this.elapsedBase = SystemClock.elapsedRealtime();
        this.wallBase = System.currentTimeMillis();
    }

    private boolean removeActivity(Activity a) {
        if (this.activityStack != null && this.activityStack.size() > 0) {
            return this.activityStack.remove(a);
        }
        return false;
    }

    /**
     * Removing before posting keeps at most one pending heartbeatTask from this path; if the
     * handler call throws, no heartbeat is scheduled. 30 seconds becomes 30000 ms.
     */
    private void rescheduleHeartbeat() {
        try {
            AppContextHolder.getMainHandler().removeCallbacks(this.heartbeatTask);
        } catch (Exception e) {

        }
        try {
            AppContextHolder.getMainHandler().postDelayed(this.heartbeatTask, this.timeoutSeconds * 1000);
        } catch (Exception e) {

        }
    }

    private void unregisterLifecycle(Application a) {
    }

    private void clearState() {
    }

    /**
     * 세션이 활성 상태이면 세션 종료 이벤트를 발생시킨다.
     *
     * @param how 종료 원인. 로그 메시지용.
     */
    private void endSession(String how) {
        // The guard makes onSessionStopped fire at most once per active session.
        if (!this.sessionActive) {
            return;
        }
        if (!started) return;
        long endTime = currentTime();
        if (this.listener != null) {
            long length = endTime - this.sessionStartTime;
            logEvent(z.a.a(new byte[]{}, "") + how + z.a.a(new byte[]{}, "") + length);
            listener.onSessionStopped(this.sessionId, this.sessionStartWall, length);
        }
        // Cleared even without a listener, so the next resume calls restartSession.
        this.sessionActive = false;
    }

    /**
     * 시스템 생명주기 callback 리스너를 등록한다.
     *
     * @param application
     */
    private void registerLifecycle(final Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                logEvent(z.a.a(new byte[]{}, "") + activity.getComponentName().getClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                logEvent(z.a.a(new byte[]{}, "") + activity.getComponentName().getClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // On pause: notify the listener, store the wall-clock time in a preference, close
                // the page, then call onActivityPauseDone.
                if (!started) return;

                try {
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }

                    String TAG_ACT_SAVE = z.a.a(new byte[]{}, "");
                    String TAG_ACT_STAMP = z.a.a(new byte[]{}, "");

                    AppHelper.putPrefLong(AppContextHolder.getAppContext(), z.a.a(new byte[]{}, ""), System.currentTimeMillis());
                } catch (Exception e) {
                    //ignore
                }

                String className = activity.getComponentName().getClassName();
                logEvent(z.a.a(new byte[]{}, "") + className);
                endPage(className);
                if (listener != null) {
                    listener.onActivityPauseDone();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!started) return;

                try {
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }

                    String TAG_ACT_SAVE = z.a.a(new byte[]{}, "");
                    String TAG_ACT_STAMP = z.a.a(new byte[]{}, "");
                    // Gap since the last stored pause time; with no stored value the default 0
                    // makes the gap exceed 30 seconds. Example: paused at T and resumed at T+45000
                    // gives 45000 > 30000, so the branch runs.
                    long saveMillis = AppHelper.getPrefLong(AppContextHolder.getAppContext(), z.a.a(new byte[]{}, ""), 0);
                    long diffMillis = System.currentTimeMillis() - saveMillis;
                    z.a.a(new byte[]{}, "");
                    String diffMessage = z.a.a(new byte[]{}, "") + diffMillis;
                    // Stays false after a short gap, so a restart below reuses the old session id;
                    // only a gap over 30 seconds sets it back to true.
                    freshSession = false;
                    if (diffMillis > 30 * 1000) {
                        Tracker.sendMapOptions(z.a.a(new byte[]{}, ""), null, true, false);
                        AppHelper.putPrefLong(AppContextHolder.getAppContext(), z.a.a(new byte[]{}, ""), System.currentTimeMillis());
                        try {
                            EventTimer.logEvent(AppContextHolder.getAppContext(), z.a.a(new byte[]{}, ""));
                            z.a.a(new byte[]{}, "");
                            z.a.a(new byte[]{}, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        freshSession = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String className = activity.getComponentName().getClassName();
                logEvent(z.a.a(new byte[]{}, "") + className);
                // Keyed by class name, so a second resume of the same class overwrites the earlier
                // start time.
                activityStartTimes.put(className, currentTime());
                // After restartSession, lastReportTime equals now, so checkTimeout can only fire
                // when the session was still active.
                if (!sessionActive) {
                    restartSession();
                }
                checkTimeout();
                // Stops before start() are not matched by counted starts and can push the count
                // below zero; it is clamped back here.
                if (activityCount < 0) {
                    activityCount = 0;
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (!started) return;
                logEvent(z.a.a(new byte[]{}, "") + activity.getComponentName().getClassName());
                // Counts started-but-not-stopped activities; onActivityStopped ends the session
                // when this returns to zero.
                activityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!started) return;
                logEvent(z.a.a(new byte[]{}, "") + activity.getComponentName().getClassName());
                activityCount--;
                if (activityCount == 0) {
                    endSession(z.a.a(new byte[]{}, ""));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }

    /**
     * The first matched action changes no state; the second sends a heartbeat if active and marks
     * the session inactive without calling onSessionStopped; the third does nothing.
     */
    private class SessionReceiver extends BroadcastReceiver {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (z.a.a(new byte[]{}, "").equals(lastAction)) {
                z.a.a(new byte[]{}, "");
                z.a.a(new byte[]{}, "");
            } else if (z.a.a(new byte[]{}, "").equals(lastAction)) {
                z.a.a(new byte[]{}, "");
                z.a.a(new byte[]{}, "");
                if (sessionActive) reportHeartbeat();
                sessionActive = false;
            } else if (z.a.a(new byte[]{}, "").equals(lastAction)) {
            }
        }
    }

    /**
     * 액티비티 생명주기 콜백을 등록하고 리스너를 설정한다.
     *
     * @param context
     * @param listener
     */
    public void init(final Context context, final SessionListener listener) {
        if (initialized) {
            Log.e(logTag, z.a.a(new byte[]{}, ""));
            return;
        }

        resetClock();
        // Requires the application context to be an Application, otherwise the cast throws.
        Application application = (Application) context.getApplicationContext();
        this.debuggable = isDebuggable(context);
        if (this.activityStack != null) {
            this.activityStack.clear();
        }
        this.activityStack = new LinkedList<>();
        this.listener = listener;
        registerLifecycle(application);
        initialized = true;
    }

    /**
     * 리시버를 등록하고 세션 추적을 시작한다.
     */
    public void start(Context context) {
        if (started) {
            Log.e(logTag, z.a.a(new byte[]{}, ""));
            return;
        }
        resetClock();
        if (receiver == null) {
            receiver = new SessionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(z.a.a(new byte[]{}, ""));
            filter.addAction(z.a.a(new byte[]{}, ""));
            filter.addAction(z.a.a(new byte[]{}, ""));
            // Registered on the application context once, guarded by receiver being null.
            context.getApplicationContext().registerReceiver(receiver, filter);
        }

        // Notifies onSessionStarted and starts the session while started is still false.
        restartSession();
        AppContextHolder.getMainHandler().postDelayed(this.heartbeatTask, this.timeoutSeconds * 1000);
        // Set last, so lifecycle callbacks are ignored until start has finished.
        started = true;
    }

    /**
     * 마지막으로 리포트한 시점으로부터 타임아웃 기준시간(초)에 10초를 더한 것보다 오래 지난 경우 새로운 세션을 시작한다.
     */
    private void checkTimeout() {
        long now = currentTime();
        long diff = now - this.lastReportTime;
        // The threshold is (30 + 10) * 1000 = 40000 ms; e.g. 45000 ms since the last report ends
        // the session, forces a fresh id and starts a new one.
        if (diff > (this.timeoutSeconds + 10) * 1000) {
            endSession(z.a.a(new byte[]{}, ""));
            this.freshSession = true;
            restartSession();
        }
    }


}
