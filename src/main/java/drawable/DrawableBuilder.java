/*
 * Collects shape settings through chained setters, each returning the same builder, and turns them
 * into a new GradientDrawable on every build, so one builder can make several identical drawables.
 * Unset settings keep their defaults: a rectangle, no corner radius, colour 0 and zero padding.
 */
package drawable;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a solid, rounded, optionally stroked shape drawable with padding. */
public class DrawableBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private float cornerRadius;
    /**
     * Stays 0 until set, which as an ARGB colour is fully transparent.
     */
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private final Rect padding = new Rect();

    public DrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public DrawableBuilder setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public DrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public DrawableBuilder setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public DrawableBuilder setStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public DrawableBuilder setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        // A stroke is added only for a positive width, so a stroke colour set on its own, or a
        // width of 0, draws no border.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        return drawable;
    }
}
