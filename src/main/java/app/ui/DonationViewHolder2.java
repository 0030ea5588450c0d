/*
 * Row holder for a RecyclerView that looks up the name, message, amount and gift aid TextViews
 * once, when the holder is built, and keeps the owning DonationAdapter. The views are exposed
 * through static accessors that take the holder, so binding code can fill a row without searching
 * the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DonationViewHolder2 extends RecyclerView.ViewHolder {
    public final DonationAdapter adapter;
    private TextView amountView;
    private TextView giftAidView;
    private TextView messageView;
    private TextView nameView;

    public DonationViewHolder2(DonationAdapter donationAdapter2, View view) {
        super(view);
        adapter = donationAdapter2;
        // findViewById returns null when the inflated layout lacks the id, and that null is stored
        // as is.
        nameView = (TextView) view.findViewById(R.id.txt_donation_name);
        messageView = (TextView) view.findViewById(R.id.txt_donation_message);
        amountView = (TextView) view.findViewById(R.id.txt_amount_donated);
        giftAidView = (TextView) view.findViewById(R.id.txt_gift_aid_amount);
    }

    /**
     * Each static getter just returns the field of the holder passed in; the holder argument must
     * not be null.
     */
    public static TextView getAmountView(DonationViewHolder2 donationViewHolder2) {
        return donationViewHolder2.amountView;
    }

    public static TextView getMessageView(DonationViewHolder2 donationViewHolder2) {
        return donationViewHolder2.messageView;
    }

    public static TextView getNameView(DonationViewHolder2 donationViewHolder2) {
        return donationViewHolder2.nameView;
    }

    public static TextView getGiftAidView(DonationViewHolder2 donationViewHolder2) {
        return donationViewHolder2.giftAidView;
    }
}
