/*
 * Supplies view geometry with no view, a new empty visible rectangle on each call, and a fixed
 * offset of one million on both axes.
 */
package app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public final class NullViewProvider implements ViewGeometry {
    @Override
    public View getView() {
        return null;
    }

    @Override
    public Rect getVisibleRect() {
        return new Rect();
    }

    @Override
    public Point getOffset() {
        return new Point(1_000_000, 1_000_000);
    }
}
