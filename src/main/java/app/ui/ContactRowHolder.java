/*
 * RecyclerView holder for one contact row that looks up its child views once at construction and
 * exposes them, together with per-row data fields, as public fields for the adapter to fill.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactRowHolder extends RecyclerView.ViewHolder
{

	public FrameLayout avatarFrame;
	/**
	 * sortCode, position and itemId are not set here; whoever binds the row has to fill them.
	 */
	public String sortCode;
	public int position;
	public View rootView;
	public TextView initialsView;
	public ImageView statusView;
	public ImageView avatarView;
	public TextView nameView;
	public TextView typeView;
	public TextView phoneView;
	public long itemId;

	public ContactRowHolder(View view)
	{
		super(view);

		this.rootView = view;
		// Each lookup is cast without a check, so a layout missing an id leaves that field null.
		this.nameView = (TextView)view.findViewById(R.id.contName);
		this.avatarView = (ImageView)view.findViewById(R.id.img_avatar);
		this.phoneView = (TextView)view.findViewById(R.id.phoneNumber);
		this.initialsView = (TextView)view.findViewById(R.id.txt_initials_thumbnail);
		this.typeView = (TextView)view.findViewById(R.id.phoneType);
		this.statusView = (ImageView)view.findViewById(R.id.status);
		this.avatarFrame = (FrameLayout)view.findViewById(R.id.fl_avatar);
	}
	
}
