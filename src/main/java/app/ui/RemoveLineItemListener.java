package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.cyterex.apps.pingit.R;

public class RemoveLineItemListener implements
        PopupMenu.OnMenuItemClickListener {

    public final LineItemAdapter adapter;

    public final int position;

    public RemoveLineItemListener(LineItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.itemRemoveLineItem) {
            LineItemAdapter.getItems(adapter).removeAt(position);
            adapter.notifyDataSetChanged();
            if (LineItemAdapter.getItems(adapter).size() == 0) {
                ((LineItemsDetailsActivity) LineItemAdapter.getContext(adapter)).onLineItemsEmpty(LineItemAdapter.getItems(adapter));
            } else {
                ((LineItemsDetailsActivity) LineItemAdapter.getContext(adapter)).onLineItemsChanged(LineItemAdapter.getItems(adapter));
            }
        }
        return true;
    }
}
