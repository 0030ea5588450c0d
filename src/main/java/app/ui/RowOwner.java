package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// The business categories at the top of the business directory, one name a row.
public class RowOwner extends ArrayAdapter<SessionInfo> {

    public RowOwner(BusinessDirectoryActivity activity, ArrayList<SessionInfo> categories) {
        super(activity, android.R.layout.simple_list_item_1, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }
}
