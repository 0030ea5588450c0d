/*
 * View holder for a donation row. The constructor looks up the avatar, name, message, amount and
 * gift-aid views once. Binding code then fills them through the setters, which write text or a
 * drawable, without searching the view tree again.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DonationViewHolder3 extends RecyclerView.ViewHolder {

    private TextView amountView;
    private TextView giftAidView;
    private IconLabelLayout avatarView;
    private TextView messageView;
    private TextView nameView;

    /**
     * The row layout must contain all five ids; findViewById returns null for a missing one, and
     * the matching setter would then fail.
     */
    public DonationViewHolder3(View view) {
        super(view);
        this.avatarView = (IconLabelLayout)view.findViewById(R.id.pcDonationAvatar);
        this.nameView = (TextView)view.findViewById(R.id.txt_donation_name);
        this.messageView = (TextView)view.findViewById(R.id.txt_donation_message);
        this.amountView = (TextView)view.findViewById(R.id.txt_amount_donated);
        this.giftAidView = (TextView)view.findViewById(R.id.txt_gift_aid_amount);
    }

    /**
     * This text goes to the avatar's label, not to the name view.
     */
    public void setAvatarName(String text) {
        this.avatarView.setLabelText(text);
    }

    public void setGiftAidAmount(String text) {
        this.giftAidView.setText(text);
    }

    /**
     * The drawable becomes the avatar frame's background, not an image source.
     */
    public void setAvatarImage(Drawable drawable) {
        this.avatarView.setFrameBackground(drawable);
    }

    public void setAmountText(String text) {
        this.amountView.setText(text);
    }

    public void setMessageText(String text) {
        this.messageView.setText(text);
    }

    public void setNameText(String text) {
        this.nameView.setText(text);
    }
}
