/*
 * Runs the app's start the way a launcher would and prints what it produced. That covers the
 * launch screen's view tree and a PNG, a game script's calls through JsBridge, and what the game
 * server and report server received. Before each test, the ReportServer is made once per class on
 * the port of the app's report_server meta-data. Its config is reloaded from a file.
 * RealtimeClient's greeting and answers, and the store's products, are set from a line-based
 * server file. After the class, these statics go back to defaults for later test classes. Every
 * bridge call is followed by idle, so posted and background work can finish.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.crash.Prefs;
import layaair.game.browser.ExportJavaFunction;
import reportserver.ReportServer;
import socket.RealtimeClient;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The start command: launches the app from its manifest's launcher, prints the screen and saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {

    /**
     * Static and made once, because the server binds a fixed port that a second instance would
     * collide with until stopServers.
     */
    private static ReportServer server;

    /**
     * The servers, before the app's start reaches them: the report-server stand-in on the port of the address the app
     * ships, answering the remote config from -Dconfig=path (scripts/config.json by default), and the game server's
     * part with the store's products from -Dserver=path (scripts/server.txt by default).
     */
    @Before
    public void startServers() throws Exception {
        RealtimeClient.received.clear();
        if (server == null) {
            // The port comes from the report_server meta-data URI, so the app's own address
            // reaches this server without being rewritten.
            server = new ReportServer(Uri.parse(Prefs.getMetaDataString(RuntimeEnvironment.getApplication(), "report_server")).getPort());
        }
        server.config = new String(Files.readAllBytes(Paths.get(System.getProperty("config", "scripts/config.json"))));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("server", "scripts/server.txt")))) {
            // Each line splits into at most three parts: a word, a key and the rest. For example,
            // "answer login {\"ok\":1}" stores {"ok":1} under login. A blank line yields one empty
            // part and is ignored.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts[0].equals("greet")) {
                // The greeting is everything after the word, with inner spaces kept.
                RealtimeClient.greeting = line.trim().substring(parts[0].length()).trim();
            } else if (parts[0].equals("answer")) {
                RealtimeClient.answersByWord.put(parts[1], parts[2]);
            } else if (parts[0].equals("product")) {
                // A product line gives an id followed by four space-separated fields, the third
                // parsed as a long. For example, "product coins a b 990000 c" stores coins with
                // 990000 in that place.
                String[] product = parts[2].split("\\s+");
                BillingClient.storeProducts.put(parts[1], new ProductDetails(parts[1], "inapp", product[0], product[1], Long.parseLong(product[2]), product[3]));
            }
        }
    }

    @AfterClass
    public static void stopServers() {
        // Stopping the server and resetting the statics lets later classes in the same process
        // start with the greeting "{}", no answers and no products.
        server.stop();
        server = null;
        RealtimeClient.greeting = "{}";
        RealtimeClient.answersByWord.clear();
        BillingClient.storeProducts.clear();
    }

    @Test
    public void startsFromLauncherAndShowsLaunchMask() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The application class must be the manifest's GameApplication, which shows the manifest
        // was read.
        assertEquals(GameApplication.class, context.getClass());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // The launcher activity is loaded by the name in the launch intent, so the test follows
        // the manifest rather than a fixed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The relay puts the launch mask over the content once a process; each test launches anew.
        ReflectionHelpers.setField(app.ads2.AdActivityManager.getInstance(), "initialized", false);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View decor = activity.getWindow().getDecorView();
        // An exact 480x800 measure and layout give print real positions and give the bitmap its
        // content.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("== screen of " + launcher.getName() + " ==");
        print(decor, "");
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The mask must be the content frame's last child, drawn on top, at full width and with a
        // background.
        View mask = content.getChildAt(content.getChildCount() - 1);
        assertEquals(480, mask.getWidth());
        assertNotNull(mask.getBackground());
    }

    /** The game script's calls from -Dscript=path (scripts/example.txt by default), made by the LayaAir engine stand-in; then what the report server received. */
    @Test
    public void runsGameScript() throws Exception {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // The static activity is set before the script runs, so its calls have the game's
        // activity.
        ExportJavaFunction.activity = game.get();
        try (FileReader script = new FileReader(System.getProperty("script", "scripts/example.txt"))) {
            // The script runner is handed idle, so the engine can let posted work run while it
            // makes the script's calls.
            ExportJavaFunction.runScript("app.ads2.JsBridge", script, GameStartTest::idle);
        }
        // The player leaves the game and comes back: billing restores what the store holds.
        game.pause().resume();
        // Idling lets the restore work after resume run before the output is printed.
        idle();
        System.out.println("== game server took ==");
        RealtimeClient.received.forEach(System.out::println);
        System.out.println("== report server received ==");
        server.pings.forEach(ping -> System.out.println("GET " + ping));
        server.batches.forEach(batch -> System.out.println("POST " + batch));
    }

    /** The start's joins: the app's report address hears the script's events and answers its config, and the version answers. */
    @Test
    public void scriptReachesTheReportServerTheAppNames() throws Exception {
        // The config is set before any fetch, so fetchConfig brings sound false.
        server.config = "{\"sound\":false}";
        ExportJavaFunction.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1.0", call("getClientVersion"));
        // Before the fetch, the string default "true" comes back as the boolean true.
        assertEquals(true, call("getBoolValue", "sound", "true"));
        call("fetchConfig");
        // await returns quietly on timeout, so the assert that follows is what fails.
        await(() -> !(boolean) call("getBoolValue", "sound", "true"));
        assertEquals(false, call("getBoolValue", "sound", "true"));
        call("logCount", "level_finished");
        call("flush");
        await(() -> server.batches.toString().contains("level_finished"));
        assertTrue(server.batches.toString().contains("level_finished"));
    }

    /** Runs the main looper, then gives the engine's, the tracker's and the network's threads a moment. */
    private static void idle() {
        // One second of looper time runs delayed work first. The sleep lets other threads post
        // their results, and the second idle runs what they posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every bridge call is followed by idle. A failure becomes an AssertionError, so the lambdas
     * passed to await can call it without handling checked exceptions.
     */
    private static Object call(String method, String... args) {
        try {
            Object result = ExportJavaFunction.callMethod("app.ads2.JsBridge", method, args);
            idle();
            return result;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, and returns without failing on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        // Each printed line gives the class, [left,top widthxheight], quoted text for a TextView
        // and the background's class. Children are indented two more spaces.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String background = view.getBackground() != null ? " background=" + view.getBackground().getClass().getSimpleName() : "";
        System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]" + text + background);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
