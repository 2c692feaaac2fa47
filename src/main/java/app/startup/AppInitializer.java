package app.startup;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;

import com.britelix.inmobi.sdk.unifiedid.InmobiFirebaseMessageReceiver;

import app.crash.CrashReporter;
import app.crash.DefaultKeys;
import app.prefs.AppHolder;

public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        AppHolder.init(application, (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        CrashReporter.init(application, application.getPackageName(), true, DefaultKeys.defaultKey);
        InmobiFirebaseMessageReceiver messageReceiver = new InmobiFirebaseMessageReceiver();
        ContextCompat.registerReceiver(application, messageReceiver, messageReceiver.createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
