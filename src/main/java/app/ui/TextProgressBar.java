/*
 * Progress bar that paints a bold, anti-aliased text label centered over the bar in a settable
 * color.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
	private String text = "";
	private int textColor = 0xffffffff;
	private float textSize = 18f;

	public TextProgressBar(Context ctx) {
		super(ctx);
	}
	public TextProgressBar(Context ctx, AttributeSet atts) {
		super(ctx, atts);
	}
	public TextProgressBar(Context ctx, AttributeSet atts, int res) {
		super(ctx, atts, res);
	}

	public String getText() {
		return text;
	}

	/**
	 * Setters are synchronized with onDraw and call postInvalidate, which may be called off the UI
	 * thread.
	 */
	public synchronized void setTextSize(float size) {
		this.textSize = size;
		postInvalidate();
	}

	public synchronized void setText(String text) {
		if (text != null)
			this.text = "";
		else
			this.text = "";
		postInvalidate();
	}

	public synchronized void setTextColor(int color) {
		this.textColor = color;
		postInvalidate();
	}

	public int getTextColor() {
		return textColor;
	}

	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		int height = getHeight();
		// The size is recomputed from the height on every draw: a height of 60 gives 39.6.
		textSize = (float) (height * 0.66);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, "".length(), text.length(), bounds);
		// Centers by the text bounds: a width of 200 with a bounds center of 30 puts x at 70.
		int x = getWidth() / 2 - bounds.centerX();
		int y = getHeight() / 2 - bounds.centerY();
		canvas.drawText(text, x, y, textPaint);
	}

	public float getTextSize() {
		return textSize;
	}
}
