package app.track2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics2.EventTimer;
import StringDecoder.StringDecoder;
import app.attribution.FileCleaner;
import report.CountPayload;
import report.EventPayload;
import report.FilePayload;
import report.JsonPayload;
import report.KeyValuePayload;
import report.MapPayload;
import report.PairPayload;
import report.ReportPayload;
import report.SessionStartPayload;
import report.TextPayload;
import app.session2.SessionListener;
import app.session2.SessionTracker;
import app.crash.AppContextHolder;

public class Tracker {

    private static String LOG_TAG = StringDecoder.decode(new byte[] {  }, "");
    private static SessionTracker sessionTracker = null;
    private static SdkListener backend = null;

    /**
     * Initializes with the stored user id, or with the default id when none is stored.
     * @see Tracker#initWithId(Application , String )
     * @param context
     */
    public static void init(Application context) {
        String id = ReportConfig.getUserId();
        if (TextUtils.isEmpty(id)) {
            id = StringDecoder.decode(new byte[] {  }, "");
        }
        initWithId(context, id);
    }

    /**
     * Starts session tracking and creates the backend for the given user id.
     * @see Tracker#init(Application )
     * @param context
     * @param userId
     */
    public static void initWithId(Application context, String userId) {
        AppContextHolder.setAppContext(context);
        if(backend == null) {
            ReportConfig.setUserId(userId);
            String initMessage = StringDecoder.decode(new byte[] {  }, "")+userId;

            long now = System.currentTimeMillis();
            AppHelper.putPrefLong(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),now);

            try {
                sessionTracker = new SessionTracker();
                sessionTracker.init(context, new SessionListener() {
                    @Override
                    public void onHeartbeat(final String sessionId, long start, long end, long duration) {
                        try {
                            EventTimer.logTiming(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {  }, ""), new HashMap<>(), (int)duration);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        
                        try {
                            EventTimer.logEvent(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""));
                        }catch (Exception ex){
                        }
                        try {
                            JSONObject o  = new JSONObject();
                            o.put(StringDecoder.decode(new byte[] {  }, ""),sessionId);
                            o.put(StringDecoder.decode(new byte[] {  }, ""),start);
                            o.put(StringDecoder.decode(new byte[] {  }, ""),end);
                            o.put(StringDecoder.decode(new byte[] {  }, ""),duration / 1000.0);
                            Tracker.sendJsonFlagged(StringDecoder.decode(new byte[] {  }, ""),o, true);
                            String message = StringDecoder.decode(new byte[] {  }, "")+duration / 1000.0;
                        }catch (Exception ex) {

                        }
                    }
                    @Override
                    public void onPageLeft(final String sessionId, long sessionStartTime, String className, final long startTime, long length) {
                        
                    }

                    @Override
                    public void onSessionStarted() {
                        if(backend != null) {
                            backend.onSessionStarted();
                        }
                    }

                    @Override
                    public void onSessionStopped(final String sessionId, long start, final long duration) {
                        try {
                            EventTimer.logTiming(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {  }, ""), new HashMap<>(), (int)duration);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onActivityPauseDone() {
                        flushOnPause();
                    }
                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }
                });
            }catch (Exception ex) {
            }
            try{
                if(isNewBackendUsed()) {
                    backend = new BatchUploader();
                    String backendMessage = StringDecoder.decode(new byte[] {  }, "")+userId;
                }else{
                    backend = new ReportManager();
                    String backendMessage = StringDecoder.decode(new byte[] {  }, "")+userId;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Starts the session tracker for the given context and reports the start.
     * @param activity
     */
    public static void attachContext(Context activity) {
        if(sessionTracker!=null){
            sessionTracker.start(activity);
            try {
                Map<String, Object> map = new HashMap<String, Object>() {
                    {
                        put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
                        put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
                    }
                };
                Tracker.sendMapOptions(StringDecoder.decode(new byte[] {  }, ""), map, false, false);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            Tracker.sendMapOptions(StringDecoder.decode(new byte[] {  }, ""),null, true, false);
            try {
                EventTimer.logEvent(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
    public static void setBackendEnabled(boolean enabled) {
        String message = StringDecoder.decode(new byte[] {  }, "")+enabled;
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        backend.onNetworkChanged(enabled);
    }

    public static void flushQueue() {
        if(backend == null) {
            return;
        }
        backend.onFlushRequested();
    }

    public static void setNoOp(boolean noOpFlag) {
    }

    public static void resetState() {
    }

    private static void notifyActivityPaused() {
        StringDecoder.decode(new byte[] {  }, "");
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        backend.onActivityPaused();
    }

    static void flushOnPause() {
        notifyActivityPaused();
    }

    private static void stopSession() {
        StringDecoder.decode(new byte[] {  }, "");
        if(backend != null) {
            backend.onStopped();
        }
    }

    public static String getStoredId() {
        return AppHelper.getPrefString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {  }, ""), "");
    }

    public static void storeRecord(String file) {
        AppHelper.putPrefString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {  }, ""),file);
    }

    /**
     * Sets the sdk log flag.
     * @param enabled true to enable logging
     */
    public static void setLogEnabled(boolean enabled) {
        Flags.logEnabled = enabled;
    }

    public static String getUserKey() {
        return SdkConfig.getUserKey();
    }

    /**
     * Stores both server addresses on the main thread and notifies the backend.
     * @param url stored as given
     * @param proxy stored without a trailing slash
     */
    public static void setServerUrls(final String url, final String proxy) {
        if(backend == null) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        if (TextUtils.isEmpty(proxy)||TextUtils.isEmpty(url)) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        AppContextHolder.getMainHandler().post(new Runnable() {
                @Override
            public void run() {
                    String configUrl = proxy;
                    String reportUrl = url;
                    Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[] {  }, "")+reportUrl+StringDecoder.decode(new byte[] {  }, "")+configUrl);
                    if (configUrl.charAt(configUrl.length()-1) == '/') {
                        configUrl = configUrl.substring(0, configUrl.length()-1);
                    }
                    AppHelper.putPrefString(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),configUrl);
                    Logger.logWarn(LOG_TAG,StringDecoder.decode(new byte[] {  }, "")+proxy);
                    AppHelper.putPrefString(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),url);
                    backend.onReportUrlChanged();
                    try {
                        EventTimer.logEventValue(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),proxy);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
    }

    /**
     * Stores the app id and platform, then on the main thread stores the cleaned server address and notifies the backend.
     * @param appId must be positive
     * @param platform must not be empty
     * @param serverUrl must not be empty
     */
    public static void setAppServer(long appId, String platform, String serverUrl) {
        if(backend == null) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        if (appId <= 0||TextUtils.isEmpty(platform)||TextUtils.isEmpty(serverUrl)) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        AppHelper.putPrefString(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),""+appId);
        AppHelper.putPrefString(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),platform);

        AppContextHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[] {  }, "")+appId+StringDecoder.decode(new byte[] {  }, "")+platform+StringDecoder.decode(new byte[] {  }, "")+serverUrl);
                    String url = serverUrl;
                    if (url.charAt(url.length()-1) == '/') {
                        url = url.substring(0, url.length()-1);
                    }
                    url = url.replace(StringDecoder.decode(new byte[] {  }, ""),"").replace(StringDecoder.decode(new byte[] {  }, ""),StringDecoder.decode(new byte[] {  }, ""));
                    Logger.logWarn(LOG_TAG,StringDecoder.decode(new byte[] {  }, "")+url);
                    AppHelper.putPrefString(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),url);
                    AppHelper.putPrefLong(AppContextHolder.getAppContext(),StringDecoder.decode(new byte[] {  }, ""),appId);
                    backend.onReportUrlChanged();
                }
            });
    }

    /**
     * @return whether the new backend is used
     */
    public static boolean isNewBackendUsed() {
        return ReportConfig.isDefaultUserId();
    }

    /**
     * Sends an event with all extra fields, also as a json record.
     * @param eventName
     * @param eventTag
     * @param eventLabel
     * @param eventClass
     * @param eventDomain
     * @param eventValue
     * @param extra1
     * @param extra2
     * @param extra3
     * @param extra4
     * @param extra5
     * @param extra6
     */
    public static void sendFullEvent(String eventName, String eventTag, String eventLabel, String eventClass, String
            eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4, String extra5,
                                     String extra6) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        String message = StringDecoder.decode(new byte[] {  }, "")+eventName+StringDecoder.decode(new byte[] {  }, "")+eventTag+StringDecoder.decode(new byte[] {  }, "")+eventDomain+StringDecoder.decode(new byte[] {  }, "")+eventValue+StringDecoder.decode(new byte[] {  }, "")+extra1+StringDecoder.decode(new byte[] {  }, "")+extra5;
        sendDeviceRecord(eventTag, eventDomain, eventValue, extra1, extra2, extra3, extra4, extra5, extra6);
        dispatch(StringDecoder.decode(new byte[] {  }, ""), new EventPayload(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue,extra1,extra2,extra3,extra4,extra5,extra6));
    }

    /**
     * Sends an event with four extra fields, also as a json record.
     * @param eventName
     * @param eventTag
     * @param eventLabel
     * @param eventClass
     * @param eventDomain
     * @param eventValue
     * @param extra1
     * @param extra2
     * @param extra3
     * @param extra4
     */
    public static void sendDetailedEvent(String eventName, String eventTag, String eventLabel, String eventClass, String
            eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        String message = StringDecoder.decode(new byte[] {  }, "")+eventName+StringDecoder.decode(new byte[] {  }, "")+eventTag+StringDecoder.decode(new byte[] {  }, "")+eventDomain+StringDecoder.decode(new byte[] {  }, "")+eventValue;
        sendDeviceRecord(eventTag, eventDomain, eventValue, extra1, extra2, extra3, extra4, null, null);
        dispatch(StringDecoder.decode(new byte[] {  }, ""), new EventPayload(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue,extra1,extra2,extra3,extra4));
    }

    /**
     * Sends an event with a float value and no extra fields.
     * @param eventName
     * @param eventTag
     * @param eventLabel
     * @param eventClass
     * @param eventDomain
     * @param eventValue
     */
    public static void sendRatedEvent(String eventName, String eventTag, String eventLabel, String eventClass, String
            eventDomain, float eventValue) {
        sendDetailedEvent(eventName,eventTag,eventLabel,eventClass,eventDomain,eventValue,null,null,null,null);
    }

    /**
     * Sends a count report without the flag set.
     * @param fileName
     * @param count
     */
    public static void sendCount(String fileName, int count) {
        sendCountFlagged(fileName, count, false);
    }

    /**
     * Sends a count report and then passes the file name on to {@link Tracker#deleteFile(String)}.
     * @param fileName
     * @param count
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendCountFlagged(String fileName, int count, boolean mustReport) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        String message = StringDecoder.decode(new byte[] {  }, "")+fileName;
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new CountPayload(fileName, count),mustReport);
        deleteFile(fileName);
    }

    /**
     * Sends a log file without the flag set.
     * @param logId
     * @param logFile
     */
    public static void sendLogFileDefault(String logId, String logFile) {
        sendLogFile(logId, logFile, false);
    }

    /**
     * Sends a log file.
     * @param logId
     * @param logFile
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendLogFile(String logId, String logFile, boolean mustReport) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        String message = StringDecoder.decode(new byte[] {  }, "")+logId;
        if (TextUtils.isEmpty(logId)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new FilePayload(logId, logFile), mustReport);
        if(logId.endsWith(StringDecoder.decode(new byte[] {  }, ""))){
            deleteFile(logId);
        }
    }

    /**
     * Sends a json text without the flag set.
     * @param logId
     * @param text json text to send
     */
    public static void sendTextDefault(String logId, String text) {
        sendJsonString(logId, text, false);
    }

    /**
     * Parses the text as json and sends it.
     * @param logId
     * @param text json text to send
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendJsonString(String logId, String text, boolean mustReport) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        try{
            JSONObject json = new JSONObject(text);
            sendJsonRecord(logId, json, mustReport);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sends a json object without the flag set.
     * @param logId
     * @param json json to send
     */
    public static void sendJsonDefault(String logId, JSONObject json) {
        sendJsonRecord(logId, json, false);
    }

    /**
     * Sends a json object.
     * @param logId
     * @param json json to send
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendJsonRecord(String logId, JSONObject json, boolean mustReport) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new JsonPayload(logId, json), mustReport);
    }

    /**
     * Sends a named json object wrapped in another json object, without the flag set.
     * @param name
     * @param json may be null
     */
    public static void sendJson(String name, JSONObject json) {
        sendJsonFlagged(name, json, false);
    }

    /**
     * Sends a named json object wrapped in another json object.
     * @param name
     * @param json may be null
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendJsonFlagged(String name, JSONObject json, boolean mustReport) {
        try {
            JSONObject wrapper = new JSONObject();
            wrapper.put(StringDecoder.decode(new byte[] {  }, ""), name);
            if (json != null) {
                wrapper.put(StringDecoder.decode(new byte[] {  }, ""), json);
            }
            sendJsonRecord(StringDecoder.decode(new byte[] {  }, ""), wrapper, mustReport);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a text value without the flag set.
     * @param logId
     * @param value text value
     */
    public static void sendText(String logId, String value) {
        sendPair(logId, value, false);
    }

    /**
     * Sends a text value.
     * @param logId
     * @param value text value
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendPair(String logId, String value, boolean mustReport) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        if (TextUtils.isEmpty(logId)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new PairPayload(logId, value), mustReport);
    }

    /**
     * Sends a key value record.
     * @param logId
     * @param txtMap
     */
    public static void sendKeyValue(String logId, String txtMap) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        String message = StringDecoder.decode(new byte[] {  }, "")+logId;
        if (TextUtils.isEmpty(logId)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new KeyValuePayload(logId, txtMap), true);
    }

    /**
     * Sends a map without the flag set.
     * @param logId
     * @param valueMap key-value map to send
     */
    public static void sendMap(String logId, Map<String, Object> valueMap) {
        sendMapFlagged(logId, valueMap, false);
    }

    /**
     * Sends a map.
     * @param logId
     * @param valueMap key-value map to send
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    public static void sendMapFlagged(String logId, Map<String, Object> valueMap, boolean mustReport) {
        sendMapOptions(logId, valueMap, mustReport,true);
    }

    /**
     * Sends a map.
     * @param logId
     * @param valueMap
     * @param mustReport asks the backend to send it now rather than with the next batch
     * @param appCombined not used
     */
    public static void sendMapOptions(String logId, Map<String, Object> valueMap, boolean mustReport, boolean appCombined) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        if (TextUtils.isEmpty(logId)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new MapPayload(logId, valueMap), mustReport);
    }

    /**
     * Sends a session start record.
     */
    public static void sendSessionStart() {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        StringDecoder.decode(new byte[] {  }, "");
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new SessionStartPayload(), true);
    }

    /**
     * Sends a file attachment record.
     * @param fileName file path
     * @param txtKey
     */
    public static void sendAttachment(String fileName, String txtKey) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        String message = StringDecoder.decode(new byte[] {  }, "")+fileName;
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[] {  }, ""), new TextPayload(fileName, txtKey), true);
    }

    /**
     * To dispatch an event
     * @param eventType types goes here
     * @param event specific one goes here
     */
    private static void dispatch(String eventType, ReportPayload event) {
        dispatchEvent(eventType, event, true);
    }

    /**
     * To dispatch an event
     * @param type types goes here
     * @param event specific one goes here
     * @param mustReport asks the backend to send it now rather than with the next batch
     */
    private static void dispatchEvent(String type, ReportPayload event, boolean mustReport) {
        if(backend == null) {
            Log.e(LOG_TAG,StringDecoder.decode(new byte[] {  }, ""));
            return;
        }
        backend.onEvent(type, event, mustReport);
    }

    /**
     * Passes the path on to {@link FileCleaner}; failures are only printed.
     * @param path
     */
    public static void deleteFile(String path) {
        try{
            FileCleaner.delete(path);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends an event with a double value and no extra fields.
     * @param eventName
     * @param eventTag
     * @param eventLabel
     * @param eventClass
     * @param eventDomain
     * @param eventValue
     */
    public static void sendTimedEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, null, null, null, null);
    }

    private static void sendDeviceRecord(String tag, String domain, double value, String extra1, String extra2, String extra3, String extra4, String userId, String orderId) {
        try{
            final JSONObject evMap = new JSONObject();
            JSONObject txtMap = new JSONObject();
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""), domain);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""), tag);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""), extra1);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""), extra2);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""),extra3);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""),extra4);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""),value);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""),userId);
            txtMap.put(StringDecoder.decode(new byte[] {  }, ""),orderId);
            evMap.put(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, ""));
            evMap.put(StringDecoder.decode(new byte[] {  }, ""), txtMap);
            Tracker.sendJsonDefault(StringDecoder.decode(new byte[] {  }, ""), evMap);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
