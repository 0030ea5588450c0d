/*
 * Spinner adapter over a list of strings, tied to a BusinessRegistrationActivity, that draws every
 * row in black in both the closed view and the dropdown. Item, count and row text all come from
 * the list given to the constructor.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CardStringAdapter extends ArrayAdapter {
    private ArrayList<String> simpleCardAdapterValuesArray;

    public final BusinessRegistrationActivity owner;

    public CardStringAdapter(BusinessRegistrationActivity activity, Context context, int resource, ArrayList<String> objects) {
        super(context, resource, objects);
        this.owner = activity;
        // The same list is also passed to super, so both views of the data refer to the list the
        // caller supplied.
        this.simpleCardAdapterValuesArray = objects;
    }

    @Override
    public String getItem(int position) {
        return this.simpleCardAdapterValuesArray.get(position);
    }

    @Override
    public int getCount() {
        return this.simpleCardAdapterValuesArray.size();
    }

    @Override  // android.widget.ArrayAdapter
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // super builds or reuses the row from the resource, which must be a TextView for this cast
        // to work; its text is then set again from this adapter's list.
        TextView textView = (TextView)super.getDropDownView(position, convertView, parent);
        textView.setTextColor(Color.BLACK);
        textView.setText(this.getItem(position));
        return textView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable once the list changes.
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView)super.getView(position, convertView, parent);
        textView.setTextColor(Color.BLACK);
        textView.setText(this.getItem(position));
        return textView;
    }
}
