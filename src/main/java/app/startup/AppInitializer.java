package app.startup;

import android.app.Application;
import android.content.pm.ApplicationInfo;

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
        com.britelix.inmobi.sdk.ads.AdExecutor.init(application);
    }
}
