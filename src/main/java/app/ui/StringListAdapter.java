package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StringListAdapter extends ArrayAdapter {
    public final BusinessRegistrationEditActivity owner;

    public StringListAdapter(BusinessRegistrationEditActivity owner, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.owner = owner;
        this.context = context;
        this.items = objects;
        this.layoutResId = textViewResourceId;
    }

    private int layoutResId;
    private Context context;
    private ArrayList<String> items;

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        final TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        textView.setTextColor(Color.BLACK);
        textView.setText(getItem(position));
        return textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTextColor(Color.BLACK);
        textView.setText(getItem(position));
        return textView;
    }
}
