/*
 * Draws one progress point: a filled circle in the given color, centered in the view. For the
 * INCOMPLETE state it also draws a white number over the circle. The Paint, radius and text size
 * come from the owning ProgressTickLayout, so every badge of that layout shares and mutates one
 * Paint.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class CircleBadgeView extends View {
    public final ProgressTickLayout layout;
    public final StepProgressBar progressBar;
    public final int color;
    public final TickState shape;
    public final int number;

    public CircleBadgeView(ProgressTickLayout progressTickLayout, Context context, StepProgressBar stepProgressBar, int i, TickState progressPointShape, int i2) {
        super(context);
        this.layout = progressTickLayout;
        this.progressBar = stepProgressBar;
        this.color = i;
        this.shape = progressPointShape;
        this.number = i2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The shared Paint is recolored on every draw because another badge, or this badge's own
        // text step, may have left a different color on it.
        ProgressTickLayout.getPaint(this.layout).setColor(this.color);
        // Center of the view; for example, a 40 by 30 view gives a center at (20, 15).
        float f = ((float) width) / 2.0f;
        float f2 = ((float) height) / 2.0f;
        canvas.drawCircle(f, f2, ProgressTickLayout.getPointSize(this.layout), ProgressTickLayout.getPaint(this.layout));
        if (this.shape == TickState.INCOMPLETE) {
            ProgressTickLayout.getPaint(this.layout).setTextSize(ProgressTickLayout.getTextSize(this.layout));
            ProgressTickLayout.getPaint(this.layout).setTextAlign(Paint.Align.CENTER);
            ProgressTickLayout.getPaint(this.layout).setTypeface(Typeface.SANS_SERIF);
            ProgressTickLayout.getPaint(this.layout).setColor(Color.WHITE);
            short key = (short) (KeyProvider2.nextRandomInt() ^ 0x801);
            // Builds the pattern handed to String.format below one code unit per pass, with the
            // badge number as its single argument.
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codes[count] = type.decodeChar(key + key + key + count + type.cipherKey(codePoint));
                count++;
            }
            // Center the number vertically inside the circle
            canvas.drawText(String.format(new String(codes, 0, count), new Object[]{Integer.valueOf(this.number)}), f, f2 - ((ProgressTickLayout.getPaint(this.layout).descent() + ProgressTickLayout.getPaint(this.layout).ascent()) / 2.0f), ProgressTickLayout.getPaint(this.layout));
        }
    }
}
