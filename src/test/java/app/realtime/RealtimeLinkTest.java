/*
 * Checks the realtime link that the app opens at start. Events the app publishes on EventBus for
 * types 1, 8 and 16 are collected as strings. RealtimeClient's static received list records what
 * the client sent. Connection, echoes and request answers arrive only after the main looper is
 * idled.
 */
package app.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import api.Envelope;
import event.EventBus;
import okio.ByteString;
import socket.RealtimeClient;
import sync.model.DeliveryRequest;

/** The realtime link as the start connects it (AppInitializer -> RealtimeManager.connect) to the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeLinkTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        // received is static and survives between tests, so it is cleared before each one.
        RealtimeClient.received.clear();
        RuntimeEnvironment.getApplication();
        for (int type : new int[]{1, 8, 16}) {
            // Each event becomes "type" or "type payload"; for example, type 8 with payload hello
            // gives "8 hello". Any non-null data is cast to Envelope.
            EventBus.getInstance().subscribe((t, data) -> events.add(t + (data == null ? "" : " " + ((Envelope) data).payload)), type);
        }
    }

    @After
    public void forgetAnswers() {
        // answers is static, so clearing it keeps one test's canned answer away from the next.
        RealtimeClient.answers.clear();
    }

    @Test
    public void connectsAndPublishesConnectAndEchoedText() {
        // Before idling there is no connect event, because connecting is posted work.
        assertFalse(events.contains("1"));
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("1"));
        RealtimeManager.getInstance().sendText("hello");
        RealtimeManager.getInstance().sendCommand(3, "go");
        RealtimeManager.getInstance().sendBinary(ByteString.of(new byte[]{1, 2}));
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("8 hello"));
        // The client records each send with its kind; for example, the two-byte binary message is
        // recorded with its length, as "binary 2".
        assertTrue(RealtimeClient.received.containsAll(List.of("text hello", "command 3 go", "binary 2")));
    }

    @Test
    public void preloadedKeysArePublished() {
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("16 {}"));
    }

    @Test
    public void requestIsRefusedUntilTheSessionIsUpThenAnswered() {
        RealtimeClient.answers.put("", "{\"errorCode\":0}");
        List<String> answers = new ArrayList<>();
        DeliveryRequest request = new DeliveryRequest();
        request.serial = 9;
        // Before the looper has run, the session is not up, so request returns false.
        assertFalse(ServerRequestManager.getInstance().request("", request, envelope -> answers.add(envelope.payload)));
        ShadowLooper.idleMainLooper();
        assertTrue(ServerRequestManager.getInstance().request("", request, envelope -> answers.add(envelope.payload)));
        // The recorded request joins the word, the request name and the request JSON with single
        // spaces, so the empty name leaves two spaces.
        assertTrue(RealtimeClient.received.contains("request  {\"serial\":9}"));
        ShadowLooper.idleMainLooper();
        // Exactly one answer arrives, so the refused first request got none.
        assertEquals(List.of("{\"errorCode\":0}"), answers);
    }
}
