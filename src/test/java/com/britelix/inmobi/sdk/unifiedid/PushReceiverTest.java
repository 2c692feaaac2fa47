/*
 * Drives the app's push handling under Robolectric. A data message is delivered to whichever
 * service the manifest registers for the messaging event, the notification it posts is tapped by
 * firing its content PendingIntent, and the activity that starts is checked. The third test points
 * Tracker at a local ReportServer, queues a count, broadcasts the action from InmobiAdsReceiver's
 * own filter, and expects the count to reach the server and an EventBus subscriber to hear true.
 * All tests share the Robolectric application held in app, and they idle the main looper before
 * checking work that runs there.
 */
package com.britelix.inmobi.sdk.unifiedid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.track2.Tracker;
import event.EventBus;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * The Robolectric application; shadowOf(app) records started activities and the system-service
     * overrides the tests install.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dataMessageShowsNotificationWhoseTapOpensTheAppWithTheData() throws Exception {
        // Every data key is hidden (empty), so title, body, link and action are all this one value.
        Notification notification = deliver(new Intent().putExtra("", "spring-sale"));
        assertEquals("spring-sale", shadowOf(notification).getContentTitle());
        // Firing the content intent stands in for a tap. Here the started activity can be read
        // without idling the looper, unlike the path below API 31.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("spring-sale", opened.getStringExtra(""));
    }

    @Test
    public void belowApi31TheTapOpensTheAppThroughTheReceiver() throws Exception {
        // Forcing SDK_INT to 30 makes the code under test take its pre-31 branch for the tap.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        // No link: under the hidden (shared) extra key a link would take the place of the show type.
        Notification notification = deliver(new Intent().putExtra("campaign", "spring"));
        notification.contentIntent.send();
        // The tap first reaches a broadcast receiver, and the activity is only recorded once the
        // main looper delivers that broadcast.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkChangeFlushesTrackerQueueAndNotifiesFacade() throws Exception {
        ReportServer server = new ReportServer();
        List<Object> notices = new ArrayList<>();
        // Records the second argument of each event posted for 4; after the connectivity broadcast
        // the list must hold exactly one true.
        EventBus.getInstance().subscribe((type, online) -> notices.add(online), 4);
        try {
            // The connectivity service is looked up under a hidden (empty) name: the device's one is registered there.
            shadowOf(app).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
            // Tracker's static backend is set to null before init, so this test does not depend on
            // a backend left by another test.
            ReflectionHelpers.setStaticField(Tracker.class, "backend", null);
            Tracker.init(app);
            Tracker.setServerUrls(server.url(), server.url());
            ShadowLooper.idleMainLooper();
            Tracker.sendCount("reconnects", 1);
            // The action is read from the receiver's own filter, so the broadcast matches whatever
            // action it registers for.
            app.sendBroadcast(new Intent(new InmobiAdsReceiver().createIntentFilter().getAction(0)));
            ShadowLooper.idleMainLooper();
            // Polls up to 100 times at 50 ms, about 5 seconds, because the upload finishes off the
            // test thread.
            for (int i = 0; i < 100 && !server.batches.toString().contains("reconnects"); i++) {
                Thread.sleep(50);
            }
            assertTrue(server.batches.toString().contains("reconnects"));
            assertEquals(List.of(true), notices);
        } finally {
            server.stop();
        }
    }

    /** Starts the manifest's messaging service with a data message; the notification it shows. */
    private Notification deliver(Intent message) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification service is looked up under a hidden (empty) name too.
        shadowOf(app).setSystemService("", manager);
        // Finds the service class in the manifest by the messaging action, limited to this
        // package, so the test never names the class.
        String name = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo.name;
        // The message is the start intent; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), message).create().startCommand(0, 1);
        // Exactly one notification must be posted, so get(0) below is that one.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }
}
