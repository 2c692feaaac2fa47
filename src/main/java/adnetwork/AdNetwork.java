/*
 * Keeps the app config and a started flag set by init. Each time the game's activity is attached,
 * it resumes the Maticoo SDK on it and passes one config value to the text callback. init must run
 * first; before it runs, or when it was given false, attachActivity does nothing.
 */
package adnetwork;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.maticoo.sdk.core.MaticooAds;

import java.util.Map;

import StringDecoder.StringDecoder;
import callbacks.TextListener;

/**
 * The Maticoo ad SDK's lifecycle: the network is started with the app's config and follows the game's activity.
 */
public class AdNetwork {
    private static Map<String, String> config;
    /**
     * Only init sets this; nothing here starts the SDK itself.
     */
    private static boolean started = false;
    private static TextListener callback;

    public static void init(Application app, Map<String, String> appConfig, boolean initialized) {
        config = appConfig;
        // The caller states whether the SDK has already been initialised.
        started = initialized;
    }

    public static void setCallback(TextListener listener) { callback = listener; }

    /** Resumes the network in the game's activity and tells the callback the network's app key, when it has one. */
    public static void attachActivity(Activity activity) {
        // Nothing is resumed until init has reported the network as started.
        if (!started) return;
        MaticooAds.onResume(activity);
        // Looked up under a decoded key; a null config or a missing entry gives null.
        String appKey = config == null ? null : config.get(StringDecoder.decode(new byte[]{}, ""));
        // Null or empty values are never passed on, and with no callback the value is simply
        // dropped.
        if (callback != null && !TextUtils.isEmpty(appKey)) callback.onText(appKey);
    }
}
