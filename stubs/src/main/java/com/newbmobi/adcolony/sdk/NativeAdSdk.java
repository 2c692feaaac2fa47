// Stand-in for the AdColony-like ad SDK's entry point: it starts on the main looper; tests may set the fill eCPM.
package com.newbmobi.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public class NativeAdSdk {
    public interface InitListener {
        void onInitComplete(boolean success);
    }

    /** The eCPM of the ads the stand-in fills; a test's own call may set it. */
    public static double fillEcpm = 0;

    public static void init(Context context, final String appId, JSONObject deviceInfo, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitComplete(!TextUtils.isEmpty(appId));
            }
        });
    }

    /** Runs an ad event on the main looper, as the SDK calls its listeners. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
