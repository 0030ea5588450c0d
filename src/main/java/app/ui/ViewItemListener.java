/*
 * Callback for a click on the list item at index i.
 */
package app.ui;

import android.view.View;

public interface ViewItemListener {
    void onItemClicked(int i, View view);
}
