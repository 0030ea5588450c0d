/*
 * Drawable that forwards drawing, size, opacity and paint settings to a replaceable wrapped
 * Drawable. While none is set, it behaves as an empty, transparent drawable.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WrapperDrawable extends Drawable {

    private Drawable wrapped = null;

    public WrapperDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    public void setWrapped(Drawable wrapped) {
        // Refusing itself keeps draw and the other forwarding calls from calling back into this
        // object endlessly. Passing this is silently ignored, while null is accepted.
        if (wrapped!=this) {
            this.wrapped = wrapped;
        }
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (wrapped != null) {
            return wrapped.getIntrinsicHeight();
        }
        // -1 is the Drawable convention for having no intrinsic size.
        return -1;
    }

    @Override
    public int getIntrinsicWidth() {
        if (wrapped != null) {
            return wrapped.getIntrinsicWidth();
        }
        return -1;
    }

    @Override
    public int getOpacity() {
        if (wrapped != null) {
            return wrapped.getOpacity();
        }
        // With nothing wrapped, it reports TRANSPARENT, since nothing is drawn.
        return PixelFormat.TRANSPARENT;
    }


    @Override
    public void setAlpha(int alpha) {
        // Paint settings sent while nothing is wrapped are dropped, not kept for a later
        // setWrapped.
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (wrapped != null) {
            wrapped.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (wrapped != null) {
            wrapped.setFilterBitmap(filter);
        }
    }

}
