/*
 * Callback for a tap on a view, with an index the caller supplies.
 */
package app.ui;

import android.view.View;

public interface TapListener {
    void onTap(View view, int index);
}
