/*
 * Image view that clips its drawing to a rectangle with 6 dp rounded corners, while two extra
 * rectangles over the lower half keep the bottom corners square. An exception while drawing goes
 * to LogUtil, and the image may then not be drawn.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path;
        try {
            float dpAsPixels = AppUtils2.dpToPx(getContext(), 6);
            path = new Path();
            RectF rect = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            // Lower-left quarter, from half the height to the bottom. The halves use integer
            // division, so a height of 101 gives 50.
            RectF rectF = new RectF(0.0f, (float) (getHeight() / 2), (float) (getWidth() / 2), (float) getHeight());
            path.addRoundRect(rect, dpAsPixels, dpAsPixels, Path.Direction.CW);
            float width = (float) (getWidth() / 2);
            path.addRect(rectF, Path.Direction.CW);
            // Lower-right quarter. Together with the left one it covers the rounded bottom
            // corners, because the shapes are added in the same direction and their union is used
            // as the clip.
            path.addRect(new RectF(width, (float) (getHeight() / 2), (float) getWidth(), (float) getHeight()), Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawARGB(0, 0, 0, 0);
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }
}
