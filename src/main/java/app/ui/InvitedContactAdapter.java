/*
 * Binds a list of invited contacts into RecyclerView rows, one invited_contact_item layout per
 * contact. onBindViewHolder hands each row to bindItem, which fills the name and avatar and then
 * calls bindStatus. bindStatus writes a status label chosen by the contact's id and shows the
 * dismiss, reward or resend control. Clicks are wired to the ItemListener passed in, and
 * showInviteAction decides whether expired rows offer a resend.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class InvitedContactAdapter extends RecyclerView.Adapter<ContactViewHolder7> {
    private BaseActivity context;
    private List<Contact> contacts;
    private boolean showInviteAction;
    private ContactLoader avatarResolver;
    /**
     * Status codes compared with contact.getId(). They are final fields with constant
     * initializers, which is what lets them serve as switch case labels; without final or the
     * literal initializer, bindStatus would stop compiling.
     */
    private final int statusPending = 1;
    private final int statusSent = 2;
    private final int statusExpired = 3;
    private final int statusNotEligible = 4;
    private final int statusRewardPaid = 5;

    /**
     * Shares the statusNotEligible branch, so ids 4 and 6 produce the same row.
     */
    private final int statusNotEligibleAlt = 6;
    private ItemListener listener;


    public InvitedContactAdapter(BaseActivity context, List<Contact> contacts, boolean showInviteAction, ItemListener listener) {
        this.contacts = contacts;
        this.avatarResolver = new ContactLoader(context);
        this.context = context;
        this.showInviteAction = showInviteAction;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows instead of throwing.
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    @Override
    public ContactViewHolder7 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.invited_contact_item, parent, false);
        return new ContactViewHolder7(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder7 holder, int position) {
        bindItem(holder, position);
    }

    private void bindStatus(ContactViewHolder7 holder, Contact contact) {
        String status = "";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(status);

        // An id outside 1 to 6 matches no case, which leaves the status text empty and shows no
        // extra control.
        switch (contact.getId()) {
            case statusNotEligible:
            case statusNotEligibleAlt:
                spannableStringBuilder.append(context.getString(R.string.MGMNotEligible));
                holder.dismissIcon.setVisibility(View.VISIBLE);
                holder.bindDismiss(listener, contact);
                break;
            case statusPending:
                spannableStringBuilder.append(context.getString(R.string.MGMPending));
                break;
            case statusRewardPaid:
                spannableStringBuilder.append(context.getString(R.string.MGMRewardPaid));
                holder.rewardIcon.setVisibility(View.VISIBLE);
                break;
            case statusSent:
                spannableStringBuilder.append(context.getString(R.string.MGMHeaderSent));
            break;
            case statusExpired:
                spannableStringBuilder.append(context.getString(R.string.MGMHeaderExpired));
                // The span is set after the append so that the range 0 to length covers the whole
                // label in red.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_btn_enabled_color));
                spannableStringBuilder.setSpan(foregroundColorSpan,0,spannableStringBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only adapters built with showInviteAction true offer resend; otherwise an
                // expired row shows just the red label.
                if(showInviteAction) {
                    holder.resendButton.setVisibility(View.VISIBLE);
                    holder.bindResend(listener, contact);
                }
                break;
        }
        holder.inviteStatus.setText(spannableStringBuilder);
    }

    private void resetPadding(ContactViewHolder7 holder) {
        holder.avatar.setPadding(0, 0, 0, 0);
    }

    private void bindItem(ContactViewHolder7 holder, int position) {
        Contact contact = contacts.get(position);
        // Without extra details the row falls back to the default avatar resource, empty initials
        // and the email in the name field.
        if (contact.getExtra() != null) {
            bindContactWithImage(holder, contact);
        } else {
            holder.avatar.setImageResource(AvatarFactory.defaultAvatar().getCount());
            setName(holder, "");
            holder.contactName.setText(contact.getEmail());
        }
        bindStatus(holder, contact);

        // Holders are reused, so every row sets the divider explicitly: GONE for the last position
        // and VISIBLE for all others.
        if (position == contacts.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindContactWithImage(ContactViewHolder7 holder, Contact contact) {
        holder.contactName.setText(contact.getExtra().getName());
        // The invitee's number sits in the account number field (it is the contact's email line too).
        String number = contact.getExtra().getAccountNumber();
        ListRowItem listRowItem = AvatarFactory.imageAvatar(avatarResolver, contact.getExtra().getName(), number, context);
        // A count other than -1 is used as an image resource id. Otherwise the title and icon
        // choose between initials over an icon, an icon alone, or the default avatar's icon.
        if (listRowItem.getCount() != -1) {
            holder.avatar.setImageResource(listRowItem.getCount());
            resetPadding(holder);
            setName(holder, "");
        } else if (listRowItem.getTitle() != null && listRowItem.getIcon() != null) {
            holder.initials.setVisibility(View.VISIBLE);
            setName(holder, listRowItem.getTitle());
            resetPadding(holder);
            setAvatar(holder, listRowItem.getIcon());
        } else if (listRowItem.getIcon() != null) {
            setName(holder, "");
            setAvatar(holder, listRowItem.getIcon());
        } else {
            setAvatar(holder, AvatarFactory.defaultAvatar().getIcon());
        }
    }

    private void setAvatar(ContactViewHolder7 holder, Drawable drawable) {
        holder.avatar.setImageDrawable(drawable);
    }

    private void setName(ContactViewHolder7 holder, String name) {
        holder.initials.setText(name);
    }
}
