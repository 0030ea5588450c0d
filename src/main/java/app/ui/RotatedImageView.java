/*
 * Draws its image tilted 3 degrees anticlockwise about the view's centre by rotating the canvas
 * before the normal image drawing and restoring it afterwards, so later drawing is unaffected.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RotatedImageView extends AppCompatImageView {

    public RotatedImageView(Context context) {
        super(context);
    }

    public RotatedImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        int degrees = -3;
        // Integer division rounds the pivot down, so a width of 101 pivots at x 50.
        canvas.rotate(degrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);

        canvas.restore();
    }
}
