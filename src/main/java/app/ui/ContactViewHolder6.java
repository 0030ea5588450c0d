/*
 * Holds the child views of one contact row in a RecyclerView list and gives the adapter setters
 * for binding that row: name and number texts, an avatar label or icon, alpha for dimming, a click
 * listener, and visibility of the section header, selection tick, invited label and disclaimer.
 * All view lookups happen once, in the constructor, so each setter only touches cached references.
 * A setter whose view id is absent from the row layout would find its field null and throw.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder6 extends RecyclerView.ViewHolder {
    public AccessibleTextView headerText;
    public ConstraintLayout contactItem;
    public IconLabelLayout avatar;
    public AccessibleTextView nameText;
    public AccessibleTextView numberText;
    public ImageView selectedIcon;
    public AccessibleTextView invitedText;
    public AccessibleTextView disclaimerText;

    /**
     * Hidden views are set to GONE rather than INVISIBLE, so they take no space and the row closes
     * up around them.
     */
    private void setViewVisible(View view, boolean status) {
        view.setVisibility(status ? View.VISIBLE : View.GONE);
    }


    /**
     * The RecyclerView reuses holders, and any visibility or alpha set on these views stays until
     * it is set again, so a recycled row keeps the previous contact's state unless each bind sets
     * it.
     */
    public ContactViewHolder6(View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.tvSectionHeader);
        contactItem = itemView.findViewById(R.id.clContactItem);
        avatar = itemView.findViewById(R.id.pcContactAvatar);
        nameText = itemView.findViewById(R.id.tvContactName);
        numberText = itemView.findViewById(R.id.tvContactNumber);
        selectedIcon = itemView.findViewById(R.id.ivContactSelected);
        invitedText = itemView.findViewById(R.id.tv_invited);
        disclaimerText = itemView.findViewById(R.id.tv_mgm_disclaimer);
    }

    public void setName(String itemName) {
        nameText.setText(itemName);
    }

    public void setNumber(String itemNumber) {
        this.numberText.setText(itemNumber);
    }

    /**
     * The avatar takes a text label, a Drawable or a resource id, and all three go to the same
     * IconLabelLayout.
     */
    public void setAvatarText(String avatarText) {
        this.avatar.setLabelText(avatarText);
    }

    public void setAvatarDrawable(Drawable avatarDrawable) {
        this.avatar.setIconDrawable(avatarDrawable);
    }

    public void setHeaderText(String headerText) {
        this.headerText.setText(headerText);
    }

    public void setHeaderVisible(boolean visible) {
        setViewVisible(this.headerText, visible);
    }

    public void setInvitedVisible(boolean visible) {
        setViewVisible(this.invitedText, visible);
    }

    public void setSelectedVisible(boolean visible) {
        setViewVisible(this.selectedIcon, visible);
    }

    public void setAvatarResId(int resId) {
        this.avatar.setIconResource(resId);
    }

    public void setAvatarAlpha(float alpha) {
        this.avatar.setAlpha(alpha);
    }

    /**
     * With alpha 1 the name is drawn fully opaque; with 0 it is invisible but still takes its
     * space, unlike the GONE used by setViewVisible.
     */
    public void setNameAlpha(float alpha) {
        this.nameText.setAlpha(alpha);
    }

    public void setNumberAlpha(float alpha) {
        this.numberText.setAlpha(alpha);
    }

    public void setContactItemVisible(boolean visible) {
        setViewVisible(this.contactItem, visible);
    }

    /**
     * Only contactItem receives this listener, so the section header above it does not respond to
     * the row's clicks.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        this.contactItem.setOnClickListener(listener);
    }

    public void setSelectedImageResId(int resId) {
        this.selectedIcon.setImageResource(resId);
    }

    /**
     * The content description is what a screen reader announces for the tick icon, since the icon
     * has no text of its own.
     */
    public void setSelectedDescription(String desc) {
        this.selectedIcon.setContentDescription(desc);
    }

    public void setDisclaimerVisible(boolean visible) {
        setViewVisible(this.disclaimerText, visible);
    }
}
