/*
 * Reports a click on a view at a position, and dismissal.
 */
package app.ui;

import android.view.View;

public interface ViewEventListener {
    void onViewClicked(View view, int position);

    void onDismissed();
}
