/*
 * Callback contract for anything that draws its content onto a Canvas it is given.
 */
package app.ui;

import android.graphics.Canvas;

public interface CanvasRenderer {
    void drawContent(Canvas canvas);
}
