/*
 * A single-method callback that receives a View together with a String.
 */
package app.ui;

import android.view.View;

public interface OnTextBoundListener {
    void onTextBound(View view, String str);
}
