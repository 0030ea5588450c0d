/*
 * Supplies a view, its offset and its visible rectangle. DEFAULT is a NullViewProvider.
 */
package app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public interface ViewGeometry {
    public static final ViewGeometry DEFAULT = new NullViewProvider();

    View getView();

    Point getOffset();

    Rect getVisibleRect();
}
