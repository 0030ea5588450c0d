/*
 * Shows a Vector of strings through ArrayAdapter, painting both the selected-row view and each
 * drop-down row grey from the activity's resources; items and count come straight from the Vector
 * it was built with.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class ColoredStringAdapter extends ArrayAdapter<String>
{

	private Vector<String> items;

	public final UpdatePrimaryAddressActivity activity;

	public ColoredStringAdapter( UpdatePrimaryAddressActivity activity, Context context, int textViewResourceId, Vector<String> objects )
	{
		super( context, textViewResourceId, objects );
		this.activity = activity;
		// Kept so getItem and getCount read the same Vector handed to the superclass; a position
		// out of range throws from Vector.get.
		items = objects;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItem(int)
	 */
	@Override
	public String getItem( int position )
	{
		return items.get( position );
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView( int position, View convertView, ViewGroup parent )
	{
		// The row layout must produce a TextView, or this cast fails.
		TextView view = (TextView) super.getDropDownView( position, convertView, parent );

		view.setTextColor( activity.getResources().getColor( R.color.grey_444444 ) );
		view.setText( getItem( position ) );

		return view;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItemId(int)
	 */
	@Override
	public long getItemId( int position )
	{
		// Ids equal positions, so an item's id changes whenever items before it are inserted or
		// removed.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		TextView view = (TextView) super.getView( position, convertView, parent );

		view.setTextColor( activity.getResources().getColor( R.color.grey_444444 ) );
		view.setText( getItem( position ) );

		return view;
	}
}
