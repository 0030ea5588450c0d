package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface DropDownListAdapter extends ListAdapter {
    long getSectionId(int position);

    View getSectionView(int position, View convertView, ViewGroup parent);
}
