/*
 * Declares one method through which implementers supply an Android Bitmap.
 */
package app.ui;

import android.graphics.Bitmap;

public interface BitmapProvider2 {
    Bitmap getBitmap();
}
