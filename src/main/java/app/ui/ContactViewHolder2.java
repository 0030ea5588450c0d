/*
 * RecyclerView holder for a contact row that keeps its child views private. It lets the adapter
 * set text, images, visibility, background colour and click handling through small setters that
 * each act on one view.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder2 extends RecyclerView.ViewHolder
{

	/**
	 * All five views are found once in the constructor; if the layout lacks one of the ids, that
	 * field stays null and its setters then throw NullPointerException.
	 */
	private ImageView statusView;
	private AccessibleTextView numberView;
	private IconLabelLayout avatarView;
	private AccessibleTextView typeView;
	private AccessibleTextView nameView;
	
	public ContactViewHolder2(View itemView)
	{
		super(itemView);
		nameView = (AccessibleTextView)itemView.findViewById(R.id.contName);
		avatarView = (IconLabelLayout)itemView.findViewById(R.id.img_avatar);
		numberView = (AccessibleTextView)itemView.findViewById(R.id.phoneNumber);
		typeView = (AccessibleTextView)itemView.findViewById(R.id.phoneType);
		statusView = (ImageView)itemView.findViewById(R.id.status);
	}

	/**
	 * The only view handed out directly, for callers that need more than setNumber offers.
	 */
	public AccessibleTextView getNumberView()
	{
		return numberView;
	}

	public void setName(String name)
	{
		nameView.setText(name);
	}

	public void setStatusImage(int imageResId)
	{
		statusView.setImageResource(imageResId);
	}

	/**
	 * Acts on the row's root itemView rather than on one child.
	 */
	public void setItemBackgroundColor(int color)
	{
		itemView.setBackgroundColor(color);
	}

	public void setNumber(String number)
	{
		numberView.setText(number);
	}

	/**
	 * The text, resource and drawable setters below all act on the same IconLabelLayout.
	 */
	public void setAvatarText(String text)
	{
		avatarView.setLabelText(text);
	}

	public void setAvatarResource(int iconResId)
	{
		avatarView.setIconResource(iconResId);
	}

	public void setAvatarDrawable(Drawable drawable)
	{
		avatarView.setIconDrawable(drawable);
	}

	public void setType(String type)
	{
		typeView.setText(type);
	}

	/**
	 * visibility is passed straight to View.setVisibility, so it takes View.VISIBLE,
	 * View.INVISIBLE or View.GONE.
	 */
	public void setTypeVisibility(int visibility)
	{
		typeView.setVisibility(visibility);
	}

	public void setItemClickListener(View.OnClickListener listener)
	{
		itemView.setOnClickListener(listener);
	}

	public void setStatusVisibility(int visibility)
	{
		statusView.setVisibility(visibility);
	}

}
