/*
 * Click listener tied to one row index; a click asks the LineItemAdapter to show the menu for that
 * index, passing the clicked view.
 */
package app.ui;

import android.view.View;

public class IndexClickListener implements View.OnClickListener {
    public final LineItemAdapter owner;
    public final int index;

    public IndexClickListener(LineItemAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        LineItemAdapter.showMenuFor(owner, v, index);
    }
}
