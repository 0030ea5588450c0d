/*
 * Holds the four TextViews of one donation row: name, message, amount donated and gift aid. They
 * are looked up once when the holder is created, so binding a row needs no further findViewById
 * calls. Static getters let the adapter and other classes in the package reach them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DonationViewHolder4 extends RecyclerView.ViewHolder {
    public final DonationAdapter2 adapter;
    private TextView nameText;
    private TextView messageText;
    private TextView amountText;
    private TextView giftAidText;

    public DonationViewHolder4(DonationAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id missing from the row layout, which would leave that
        // field null.
        nameText = (TextView) view.findViewById(R.id.txt_donation_name);
        messageText = (TextView) view.findViewById(R.id.txt_donation_message);
        amountText = (TextView) view.findViewById(R.id.txt_amount_donated);
        giftAidText = (TextView) view.findViewById(R.id.txt_gift_aid_amount);
    }

    public static TextView getNameText(DonationViewHolder4 item) {
        return item.nameText;
    }

    public static TextView getMessageText(DonationViewHolder4 host) {
        return host.messageText;
    }

    public static TextView getGiftAidText(DonationViewHolder4 regret) {
        return regret.giftAidText;
    }

    public static TextView getAmountText(DonationViewHolder4 slot) {
        return slot.amountText;
    }
}
