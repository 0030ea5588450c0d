/*
 * Draws its image clipped to a rectangle with 18dp rounded corners, except that a plain rectangle
 * over the bottom-left quarter is added to the clip path, so that one corner stays square. Any
 * exception during drawing is reported, and the image is not drawn for that frame.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView2 extends AppCompatImageView {
    public RoundedImageView2(Context context) {
        super(context);
    }

    public RoundedImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            float radius = AppUtils2.dpToPx(getContext(), 18);
            Path path = new Path();
            RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            // The height and width are halved with integer division; for a 200 by 100 view this
            // rectangle covers x 0 to 100 and y 50 to 100.
            RectF rect1 = new RectF(0, this.getHeight() / 2, this.getWidth() / 2, this.getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            path.addRect(rect1, Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawARGB(0, 0, 0, 0);
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

    }


}
