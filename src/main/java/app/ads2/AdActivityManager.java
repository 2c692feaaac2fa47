/*
 * Routes an Android activity's lifecycle, permission and result callbacks to the tracking facade,
 * the permission dispatcher and the ad executor through one shared instance. A host calls
 * initialize once an activity exists, then attach to bind an ad bridge and root view, then
 * forwards each lifecycle event. The launch mask is attempted only on the first initialize call,
 * tracked by a private flag. State lives in public fields on this instance and in static flags on
 * AdExecutor, which initialize, attach and onActivityDestroyed read or change.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import app.ads.tracker.AdEventManager;
import permission.PermissionDispatcher;
import app.track.SdkFacade;

public class AdActivityManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * sees the same fields.
     */
    private static AdActivityManager INSTANCE = new AdActivityManager();

    public Activity currentActivity;
    public boolean adsEnabled;

    private boolean initialized;

    public boolean ready;

    public String customData;

    public interface PairCallback {
        void onPairReceived(String publicKey, String secretKey);
    }

    private AdActivityManager() {
        currentActivity = null;
        adsEnabled = false;
        initialized = false;
        ready = false;
        customData = "";
    }

    public static AdActivityManager getInstance() {
        return INSTANCE;
    }

    public void initialize(final Activity activity) {

        SdkFacade.getInstance().reportShutdown();
        AdExecutor.activityActive = true;
        AdExecutor.launched = true;

        StringDecoder.StringDecoder.decode(
                new byte[] {},
                ""
        );
        final String tag = StringDecoder.StringDecoder.decode(
                new byte[] {},
                ""
        ) + activity.getClass().getSimpleName();

        // The launch mask is attached to the content view only once.
        if (!initialized) {
            // Any failure here, such as a missing content view or a failed cast, is printed and
            // swallowed; initialized is still set afterwards, so the attach is never retried.
            try {
                app.device.LaunchMask.getInstance().attach(
                        activity,
                        (ViewGroup) activity.getWindow().getDecorView().findViewById(
                                android.R.id.content
                        )
                );

            } catch (Exception e) {
                e.printStackTrace();
            }
            initialized = true;
        }

        SdkFacade.getInstance().initActivity(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionDispatcher.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityPaused(Activity activity) {
        SdkFacade.getInstance().onActivityPause(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PermissionDispatcher.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void attach(Activity activity, AdBridge delegate, ViewGroup root) {
        SdkFacade.getInstance().reportExit();
        AdExecutor.init(activity);
        SdkFacade.getInstance().attachContext(activity);
        AdSettingsManager.getInstance().setDelegate(delegate);
        // Stored here, so getCurrentActivity returns the activity last passed to attach, not the
        // one given to initialize.
        currentActivity = activity;
        adsEnabled = true;
        bridge.AdBridge.getInstance().bind(activity, root);
        // Config is reapplied only when launched is set, which initialize does if it ran before
        // attach.
        if (AdExecutor.launched) {
            AdEventManager.getInstance().reapplyConfig();
        }
    }

    public void onActivityResumed(Activity activity, Bundle savedInstanceState) {
        SdkFacade.getInstance().onActivityResume(activity);
        SdkFacade.getInstance().reportSessionStart();
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getCustomData() {
        return customData;
    }

    public void onActivityDestroyed(Activity activity) {
        // Clears the flag that initialize set, so AdExecutor sees no active activity.
        AdExecutor.activityActive = false;
        SdkFacade.getInstance().reportSessionEnd();
    }

    /**
     * Start and stop events are accepted but not forwarded anywhere.
     */
    public void onActivityStarted(Activity activity) {}

    public void onActivityStopped(Activity activity) {}
}
