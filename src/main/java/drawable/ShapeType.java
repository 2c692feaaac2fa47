package drawable;

import android.graphics.drawable.GradientDrawable;

/** The shapes DrawableBuilder draws. */
public final class ShapeType {
    public static final int RECTANGLE = GradientDrawable.RECTANGLE;
}
