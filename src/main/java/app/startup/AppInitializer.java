/*
 * Starts the app's parts in a fixed order from one init call. It first stores the application in
 * AppHolder, then starts crash reporting, points the tracker at its report server and sets up
 * AdExecutor. After that come attribution, revenue tracking, the ad SDKs, billing and ad event
 * tracking. It then connects the realtime link and finally registers two broadcast receivers that
 * only this app can reach.
 */
package app.startup;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;

import com.britelix.inmobi.sdk.unifiedid.InmobiAdsReceiver;
import com.britelix.inmobi.sdk.unifiedid.InmobiFirebaseMessageReceiver;

import app.crash.CrashReporter;
import app.crash.Prefs;
import app.track2.Tracker;
import app.crash.DefaultKeys;
import app.prefs.AppHolder;
import analytics.RevenueTracker;
import app.attribution.AdjustTracker;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import StringDecoder.StringDecoder;

public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        // AppHolder is filled first because other parts, such as AppUtil.isReady, read it; the
        // debug flag is true when the manifest marks the app debuggable.
        AppHolder.init(application, (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        CrashReporter.init(application, application.getPackageName(), true, DefaultKeys.defaultKey);
        // The report server comes from manifest meta-data and is given as both tracker URLs.
        String reportServer = Prefs.getMetaDataString(application, "report_server");
        Tracker.setServerUrls(reportServer, reportServer);
        // Set up ahead of the steps below; helpers such as DeviceInfo and SettingsManager read
        // AdExecutor.getContext.
        AdExecutor.init(application);
        // Attribution through Adjust, under the app token.
        AdjustTracker.init(application, StringDecoder.decode(new byte[]{}, ""));
        RevenueTracker.getInstance().init();
        RevenueTracker.getInstance().fetchPushToken();
        // The ad SDKs, with their app ids and slots.
        ads.AdManager.getInstance().init(application, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        ads.loader.AdColonySdkManager.getInstance().initialize(application, StringDecoder.decode(new byte[]{}, ""));
        ads.reward.AnythinkSdkManager.getInstance().init(application, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        app.billing.BillingFacade.init(application);
        revenue.tracking.RevenueTracker.getInstance().initDebugMode();
        adsdk.AdManager.getInstance().init(application);
        app.ads.tracker.AdEventManager.getInstance().register();
        app.ads.tracker.AdEventManager.getInstance().subscribeEvents();
        // connect starts the link that SessionTracker treats as the session; until it is up,
        // ServerRequestManager.request returns false.
        app.realtime.RealtimeManager.getInstance().connect();
        InmobiFirebaseMessageReceiver messageReceiver = new InmobiFirebaseMessageReceiver();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, and ContextCompat
        // applies the flag on platform versions that lack it.
        ContextCompat.registerReceiver(application, messageReceiver, messageReceiver.createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        InmobiAdsReceiver adsReceiver = new InmobiAdsReceiver();
        ContextCompat.registerReceiver(application, adsReceiver, adsReceiver.createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
