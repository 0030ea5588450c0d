/*
 * Single-method contract that maps an int and a RectF to an int measurement.
 */
package app.ui;

import android.graphics.RectF;

public interface Measurer {
    int measure(int i, RectF rectF);
}
