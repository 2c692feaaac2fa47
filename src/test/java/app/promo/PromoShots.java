/*
 * Helpers shared by the promo tests. save paints an activity's window onto a fixed 480x800 bitmap,
 * draws a dialog or popup over it, and writes a PNG under target. trackedEvents wraps Tracker's
 * static backend in a recording proxy. press sends a key-down straight to a view's key listener.
 * All three reach framework or Tracker internals by field name through ReflectionHelpers, so a
 * renamed field breaks them.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.track2.SdkListener;
import app.track2.Tracker;
import report.ReportPayload;
import org.robolectric.util.ReflectionHelpers;

/** Draws an activity with its dialog on top into target/NAME.png, for looking at a screen; records what reaches Tracker; presses keys. */
public class PromoShots {
    public static void save(Activity activity, Object window, String name) throws Exception {
        // The 480x800 size must match the constants that draw and spec use for sizing and
        // centring.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // Opaque grey fills whatever no window covers.
        canvas.drawColor(0xFF808080);
        // Passing -1 for both sizes makes spec choose EXACTLY the full screen, so the activity
        // fills the bitmap.
        draw(activity.getWindow().getDecorView(), canvas, -1, -1);
        if (window instanceof Dialog) {
            // The dialog window's layout params give its size: -1 fills the screen, -2 wraps up to
            // it, and a positive value is exact.
            WindowManager.LayoutParams params = ((Dialog) window).getWindow().getAttributes();
            draw(((Dialog) window).getWindow().getDecorView(), canvas, params.width, params.height);
        } else if (window instanceof PopupWindow) {
            View content = ((PopupWindow) window).getContentView();
            draw(content, canvas, ((PopupWindow) window).getWidth(), ((PopupWindow) window).getHeight());
        }
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Sizes the window as its layout params ask, centred on the 480x800 screen.
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(spec(width, 480), spec(height, 800));
        // The view is laid out at the origin. Centring comes from translating the canvas, so
        // getWidth equals the measured width.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // save and restore bracket the translation, so the next window is drawn from the
        // untranslated origin.
        canvas.save();
        // For example, a 240-wide popup is shifted (480 - 240) / 2 = 120 px to the right.
        canvas.translate((480 - view.getWidth()) / 2f, (800 - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * Maps a layout size to a MeasureSpec. A positive size is EXACTLY that size, and -2 gives
     * AT_MOST the screen. Any other value, including -1 and 0, gives EXACTLY the screen; for
     * example, spec(-2, 800) lets a view grow up to 800 tall.
     */
    private static int spec(int size, int screen) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen, size == -2 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
    }

    /** Puts a recording backend in front of Tracker's own, which still gets every call; the list gets each event's JSON. */
    public static List<String> trackedEvents() throws Exception {
        final List<String> events = new ArrayList<>();
        // The previous backend may be null. In that case calls are only recorded, and the proxy
        // returns null.
        Object previous = ReflectionHelpers.getStaticField(Tracker.class, "backend");
        Object backend = Proxy.newProxyInstance(SdkListener.class.getClassLoader(), new Class<?>[] {SdkListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onEvent")) {
                        // Only onEvent calls are recorded. Their second argument is cast to
                        // ReportPayload, and its value's string form is taken as the event's JSON.
                        events.add(((ReportPayload) args[1]).getValue().toString());
                    }
                    // Every call, recorded or not, is passed on to the previous backend when there
                    // is one.
                    return previous == null ? null : method.invoke(previous, args);
                });
        // The proxy stays in the static field until something resets it, as TrackerTest's setup
        // does.
        ReflectionHelpers.setStaticField(Tracker.class, "backend", backend);
        return events;
    }

    /** Presses a key down on a view through its key listener (the test WebView hands keys to no listener itself). */
    public static boolean press(View view, int keyCode) {
        // mListenerInfo and mOnKeyListener are the framework's private fields that hold a view's
        // key listener. A view without one makes this lookup fail.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        // Only a key-down is sent, with no key-up. The result is whether the listener consumed it.
        return keys.onKey(view, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}
