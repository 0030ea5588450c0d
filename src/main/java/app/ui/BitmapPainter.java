/*
 * Declares what a bitmap painter offers: drawing a bitmap onto a canvas, at a scaled position,
 * cropped or fitted into a rectangle, and reading or setting size, scale, alpha, bitmap and paint
 * color.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public interface BitmapPainter {
	public void drawTo(Canvas canvas, Bitmap destBitmap);
	public void drawAt(Bitmap bitmap, float x, float y, float scale);
	public void drawCropped(Bitmap sourceBitmap, Rect rect);
	public void drawInRect(Bitmap sourceBitmap, Rect rect);
	public int getWidth();
	public float getScale();
	public int getHeight();
	public void setAlpha(int alpha);
	public void setBitmap(Bitmap bitmap);
	public void setPaintColor(int color);
}
