package app.ui;

import android.graphics.Bitmap;

/**
 * Provides a bitmap.
 */
public abstract class BitmapProvider {

    /**
     * The name
     */
    private final String name;

    /**
     * Constructor
     * 
     * @param name
     *            the name
     */
    public BitmapProvider(final String name) {
        this.name = name;
    }

    /**
     * Create the bitmap
     * 
     * @return the bitmap
     */
    public abstract Bitmap createBitmap();
}
