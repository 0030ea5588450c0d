/*
 * Callback for an item click, given its view, position and row id.
 */
package app.ui;

import android.view.View;

public interface ItemClickListener10 {

    public void onItemClick(View view, int position, long rowId);
}
