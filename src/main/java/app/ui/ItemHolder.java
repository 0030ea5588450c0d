/*
 * Holds references to one list row's title, subtitle, time and image views, plus the row's label,
 * position and item id. It is bound to the adapter that created it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
	final public ContactListAdapter3 owner;
	public View rootView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView timeView;
	public ImageView imageView;
	public String label;
	public int position;
	public long itemId;


	public ItemHolder(ContactListAdapter3 object) {
		owner = object;
	}

}
