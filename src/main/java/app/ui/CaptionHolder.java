/*
 * Holds the caption text view for one list entry, bound to the adapter that created the holder.
 */
package app.ui;

import android.widget.TextView;

public class CaptionHolder {
	final public AddressListAdapter3 owner;

	public CaptionHolder(AddressListAdapter3 object) {
		owner = object;
	}

	public TextView captionView;
}
