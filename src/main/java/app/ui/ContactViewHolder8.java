/*
 * Holds the views of one contact row, looked up by id once in the constructor. Its setters push
 * text, drawables, visibility values and icon resources into those views. The section header and
 * the contact item have separate visibility setters, so a row can show either one or both.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder8 extends RecyclerView.ViewHolder {
    private AccessibleTextView sectionHeader;
    private RelativeLayout contactItem;
    private IconLabelLayout avatar;
    private AccessibleTextView contactName;
    private AccessibleTextView contactNumber;
    private ImageView selectedIcon;

    public ContactViewHolder8(View view) {
        super(view);
        // A layout missing one of these ids leaves that field null, and the matching setter then
        // throws NullPointerException.
        this.sectionHeader = (AccessibleTextView) view.findViewById(R.id.tvSectionHeader);
        this.contactItem = (RelativeLayout) view.findViewById(R.id.rlContactItem);
        this.avatar = (IconLabelLayout) view.findViewById(R.id.pcContactAvatar);
        this.contactName = (AccessibleTextView) view.findViewById(R.id.tvContactName);
        this.contactNumber = (AccessibleTextView) view.findViewById(R.id.tvContactNumber);
        this.selectedIcon = (ImageView) view.findViewById(R.id.ivContactSelected);
    }

    public void setName(String str) {
        this.contactName.setText(str);
    }

    public void setSectionHeader(String str) {
        this.sectionHeader.setText(str);
    }

    public void setNumber(String str) {
        this.contactNumber.setText(str);
    }

    public void setAvatarImage(Drawable drawable) {
        this.avatar.setIconDrawable(drawable);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, as do the header and
     * selected-icon setters.
     */
    public void setContactVisibility(int i) {
        this.contactItem.setVisibility(i);
    }

    public void setHeaderVisibility(int i) {
        this.sectionHeader.setVisibility(i);
    }

    /**
     * Passes the value unchanged to setIconResource, so it must be a value that call accepts.
     */
    public void setAvatarSize(int i) {
        this.avatar.setIconResource(i);
    }

    public void setAvatarUrl(String str) {
        this.avatar.setLabelText(str);
    }

    public void setSelectedVisibility(int i) {
        this.selectedIcon.setVisibility(i);
    }
}
