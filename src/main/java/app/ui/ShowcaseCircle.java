/*
 * ShowcasePainter whose size comes from two dimension resources. Width and height are both twice
 * the outer radius, and getScale returns the inner radius. The three drawing methods simply
 * delegate to the superclass.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.cyterex.apps.pingit.R;

public class ShowcaseCircle extends ShowcasePainter {

    private static final int alpha = 153;
    private final float innerRadius;
    private final float outerRadius;

    public ShowcaseCircle(Resources resources) {
        super(resources);
        outerRadius = resources.getDimension(R.dimen.showcase_radius_outer);
        innerRadius = resources.getDimension(R.dimen.showcase_radius_inner);
    }

    @Override
    public void setAlpha(int alpha) {
        highlightPaint.setColor(alpha);
    }

    @Override
    public int getWidth() {
        // This is the outer diameter, truncated: an outer radius of 40.5 pixels gives 81, and 40.3
        // gives 80.
        return (int)(2 * outerRadius);
    }

    @Override
    public int getHeight() {
        return (int)(2 * outerRadius);
    }

    @Override
    public float getScale() {
        return innerRadius;
    }

    @Override
    public void setPaintColor(int paintColor) {
        // Writes straight into the superclass's fillColor field.
        super.fillColor = paintColor;
    }

    @Override
    public void drawInRect(Bitmap bitmap, Rect position) {
        super.drawInRect(bitmap, position);
    }

    @Override
    public void drawCropped(Bitmap bitmap, Rect position) {
        super.drawCropped(bitmap, position);
    }

    @Override
    public void drawAt(Bitmap bitmap, float x, float y, float xScale) {
        super.drawAt(bitmap, x, y, xScale);
    }
}
