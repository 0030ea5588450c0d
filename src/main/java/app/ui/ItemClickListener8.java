/*
 * Forwards a row click, with its position and the delegate's row id for that position, to the
 * adapter's selection handler when one is set.
 */
package app.ui;

import android.view.View;

public class ItemClickListener8 implements View.OnClickListener {
    public final DelegatingListAdapter owner;
    public final int position;
    public ItemClickListener8(DelegatingListAdapter delegatingListAdapter, int position) {
        this.owner = delegatingListAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if ( DelegatingListAdapter.getSelectionHandler(owner)!= null) {
            long id = this.owner.delegate.getRowId(position);
            DelegatingListAdapter.getSelectionHandler(owner).onItemClick(v, position, id);
        }
    }
}
