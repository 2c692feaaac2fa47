/*
 * Process-wide holder for the AdColony native SDK's start-up. initialize starts the SDK with a
 * device-info JSON; on completion it sets the initialized flag and tells ListenerRegistry the app
 * id is ready. isInitialized lets callers check before loading.
 */
package ads.loader;

import android.app.Application;

import com.newbmobi.adcolony.sdk.NativeAdSdk;

import StringDecoder.StringDecoder;
import app.device.DeviceInfo;
import ads.listener.ListenerRegistry;

public class AdColonySdkManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Becomes true only in the SDK's completion callback.
     */
    private boolean initialized = false;
    private static AdColonySdkManager instance = null;

    private AdColonySdkManager() {

    }

    /**
     * Created lazily; the second check under the class lock keeps two racing threads from both
     * constructing an instance.
     */
    public static AdColonySdkManager getInstance() {
        if(instance == null) {
            synchronized (AdColonySdkManager.class) {
                if(instance == null) {
                    instance = new AdColonySdkManager();
                }
            }
        }

        return instance;
    }

    public void initialize(final Application app, final String appId) {

        // The application context and a device-info JSON are passed with the app id.
        NativeAdSdk.init(app.getApplicationContext(), appId, DeviceInfo.buildDeviceInfoJson(), new NativeAdSdk.InitListener() {

            @Override
            public void onInitComplete(boolean val) {

                // Set regardless of the boolean the SDK reports, and before notifying, so woken
                // listeners see isInitialized() as true.
                initialized = true;
                // Registered listeners are told by app id that the SDK is ready.
                ListenerRegistry.getInstance().notifyReady(appId);

                StringDecoder.decode(new byte[]{}, "");
                String message = StringDecoder.decode(new byte[]{}, "") + val;

            }

        });

    }

    public boolean isInitialized() {
        return initialized;
    }

}
