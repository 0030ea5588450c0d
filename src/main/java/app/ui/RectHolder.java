/*
 * Keeps one reusable Rect; copyFrom copies the four edges of src into it, ignores the painter and
 * always returns true.
 */
package app.ui;

import android.graphics.Rect;

public class RectHolder {
    private final Rect rect = new Rect();

    public RectHolder() {
    }

    public Rect getRect() {
        return this.rect;
    }

    public boolean copyFrom(Rect src, BitmapPainter painter) {
        this.rect.left = src.left;
        this.rect.top = src.top;
        this.rect.right = src.right;
        this.rect.bottom = src.bottom;
        return true;
    }
}
