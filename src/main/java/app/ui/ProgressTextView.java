/*
 * A progress bar that draws its current value as text over itself. On each draw it picks secondary
 * progress when that is non-zero and primary progress otherwise, then places the number near the
 * end of the filled width, centered vertically.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressTextView extends ProgressBar {

    private String text = "";
    private int color = Color.BLACK;
    private float textSize = 15.0f;

    private Paint paint;
    private Rect bounds;

    public ProgressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        bounds = new Rect();
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        bounds = new Rect();
    }

    public ProgressTextView(Context context) {
        super(context);
        paint = new Paint();
        bounds = new Rect();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int percent;
        // Secondary progress wins whenever it is non-zero, so a bar with progress 40 and secondary
        // progress 70 shows 70.
        if (this.getSecondaryProgress() == 0) {
            percent = this.getProgress();
        } else {
            percent = this.getSecondaryProgress();
        }

        this.text = "" + percent;
        paint.setAntiAlias(true);
        paint.setColor(this.color);
        paint.setTextSize(this.textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Place the label just behind the current progress position
        float XPos = (this.getWidth() * (percent / 100.0f)) - (density * 15.0f);
        // Text bounds are measured from the baseline, so subtracting centerY from half the height
        // centers the text vertically.
        float YPos = this.getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, XPos, YPos, paint);
    }
}
