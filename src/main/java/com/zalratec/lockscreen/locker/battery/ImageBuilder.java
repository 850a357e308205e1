package com.zalratec.lockscreen.locker.battery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

/**
 * Builds a shape drawable in a given colour, filled or outlined.
 */
public class ImageBuilder {

    private static final int STROKE_WIDTH = 4;

    private final Context context;
    private int color;
    private boolean filled;
    private int shapeId;
    private Drawable drawable;

    private ImageBuilder(Context context) {
        this.context = context;
    }

    public static ImageBuilder with(Context context) {
        return new ImageBuilder(context);
    }

    public ImageBuilder color(int color, boolean filled) {
        this.color = color;
        this.filled = filled;
        return this;
    }

    public ImageBuilder shape(int shapeId) {
        this.shapeId = shapeId;
        return this;
    }

    /**
     * The shape resource must be a shape drawable; it is mutated so other users keep its colour.
     */
    public ImageBuilder build() {
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, shapeId).mutate();
        if (filled) {
            shape.setColor(color);
        } else {
            shape.setStroke(STROKE_WIDTH, color);
        }
        drawable = shape;
        return this;
    }

    public Drawable toDrawable() {
        return drawable;
    }
}
