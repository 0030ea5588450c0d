/*
 * ListAdapter that also supplies a row id and a drop-down row view per position.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface DropDownListAdapter extends ListAdapter {
    long getRowId(int position);

    View getDropDownRowView(int position, View convertView, ViewGroup parent);
}
