package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import java.io.FileOutputStream;

/** Draws an activity with its dialog on top into target/NAME.png, for looking at a screen. */
public class PromoShots {
    public static void save(Activity activity, Dialog dialog, String name) throws Exception {
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(0xFF808080);
        draw(activity.getWindow().getDecorView(), canvas, -1, -1);
        if (dialog != null) {
            WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            draw(dialog.getWindow().getDecorView(), canvas, window.width, window.height);
        }
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Sizes the window as its layout params ask, centred on the 480x800 screen.
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(spec(width, 480), spec(height, 800));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.save();
        canvas.translate((480 - view.getWidth()) / 2f, (800 - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    private static int spec(int size, int screen) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen, size == -2 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
    }
}
