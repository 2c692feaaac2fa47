// Stand-in for the Bigo Ads SDK's entry point: it starts on the main looper; tests may set the fill price or fail the next load.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;

public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    /** The bid price of the ads the stand-in fills; a test's own call may set it. */
    public static double fillPrice = 0;
    /** The error the next load answers with instead of an ad; a test's own call may set it. */
    public static AdError nextLoadError;
    private static boolean initialized;

    public static void initialize(Context context, AdConfig config, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
