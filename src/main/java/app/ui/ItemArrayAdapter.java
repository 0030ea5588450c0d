/*
 * Spinner adapter that shows a vector of strings, each in a TextView with a fixed grey color taken
 * from the host activity's resources. It reads items and the count from its own vector reference
 * instead of the superclass's storage, so changes to that vector show up on the next redraw.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class ItemArrayAdapter extends ArrayAdapter
{
    public final EnterAddressActivity host;
    /**
     * The same vector passed to the superclass; getItem and getCount read it directly.
     */
    private Vector<String> items;

    public ItemArrayAdapter(EnterAddressActivity host, Context paramContext, int paramInt, Vector paramVector)
    {
        super(paramContext, paramInt, paramVector);
        this.host = host;
        this.items = paramVector;
    }

    public String getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    public int getCount()
    {
        return this.items.size();
    }

    /**
     * The super call supplies the TextView, which may be recycled; the color and text are then set
     * again each time, so a reused view never keeps old values.
     */
    public View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        TextView localTextView = (TextView)super.getDropDownView(paramInt, paramView, paramViewGroup);
        localTextView.setTextColor(this.host.getResources().getColor(R.color.grey_444444));
        localTextView.setText(getItem(paramInt));
        return localTextView;
    }

    /**
     * Ids are simply positions, so they are not stable if the vector changes.
     */
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        TextView localTextView = (TextView)super.getView(paramInt, paramView, paramViewGroup);
        localTextView.setTextColor(this.host.getResources().getColor(R.color.grey_444444));
        localTextView.setText(getItem(paramInt));
        return localTextView;
    }
}
