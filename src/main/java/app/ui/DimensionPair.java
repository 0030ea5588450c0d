/*
 * Stores a height and a width and converts both to pixels with AccessibilityUtil.dipToPx; the
 * public constants are fixed sizes for text and icon padding, keypad keys and icons.
 */
package app.ui;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds a height and width and converts them to pixels.
 */
public class DimensionPair {

    public static final int TEXT_PADDING = 19;
    public static final int ICON_PADDING = 28;
    public static final int KEY_PAD_WIDTH = 42;
    public static final int KEY_PAD_HEIGHT = 40;
    public static final int ICON_SIZE_LARGE = 60;
    public static final int ICON_SIZE_SMALL = 30;

    private int height;
    private int width;

    /**
     * Source-only annotation with no members, dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {

    }

    public void setSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * Returns height first, then width, each cut to an int; both are 0 until setSize has been
     * called.
     */
    public int[] toPixels(Context context) {
        int vHeight = (int) AccessibilityUtil.dipToPx(context, height);
        int vWidth = (int) AccessibilityUtil.dipToPx(context, width);
        return new int[]{vHeight, vWidth};
    }

}
