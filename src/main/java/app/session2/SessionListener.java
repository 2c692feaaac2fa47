package app.session2;

import android.app.Activity;

/**
 * 세션 이벤트 리스너
 */
public interface SessionListener {
    /**
     * 세션 시작 시 호출됨
     */
    void onSessionStarted();

    /**
     * 일정 주기간마다 호출
     *
     * @param sessionId
     * @param sessionStartTime 세션이 시작된 시간
     * @param lastBeat         마지막 호출 시간
     * @param sinceLast        마지막 호출 후 지난 시간
     */
    void onHeartbeat(String sessionId, long sessionStartTime, long lastBeat, long sinceLast);

    /**
     * 시작된 모든 액티비티가 stop 상태가 되면 호출됨
     *
     * @param sessionId
     * @param sessionStartTime
     * @param sessionLength
     */
    void onSessionStopped(String sessionId, long sessionStartTime, long sessionLength);

    /**
     * 액티비티를 빠져나갈 때 호출.
     *
     * @param sessionId
     * @param sessionStartTime 세션이 시작된 시간
     * @param className        이벤트가 발생한 액티비티 클래스명.
     * @param startTime
     * @param length
     */
    void onPageLeft(String sessionId, long sessionStartTime, String className, long startTime, long length);

    /**
     * 액티비티가 pause 되는 시점에서 호출. 세션의 활성/비활성 여부와 무관하게 항상 호출됨
     *
     * @param activity
     */
    void onActivityPaused(final Activity activity);

    /**
     * 액티비티가 resume 되는 시점에서 호출. 세션의 활성/비활성 여부와 무관하게 항상 호출됨
     *
     * @param activity
     */
    void onActivityResumed(final Activity activity);

    /**
     * 액티비티 pause 후 호출됨.
     */
    void onActivityPauseDone();
}
