/*
 * Caches the delete icon and the card detail and expiry text views of one card row, looked up once
 * in the constructor. Each setter then binds a single value to the matching view, so an adapter
 * can rebind a recycled row without searching the layout again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CardViewHolder3 extends RecyclerView.ViewHolder {
    private ImageView deleteButton;
    private AccessibleTextView cardDetailsText;
    private AccessibleTextView cardExpiryText;

    public CardViewHolder3(View view) {
        super(view);
        deleteButton = (ImageView) view.findViewById(R.id.imgDeleteDebitCard);
        cardDetailsText = (AccessibleTextView) view.findViewById(R.id.pcTxtCardDetails);
        cardExpiryText = (AccessibleTextView) view.findViewById(R.id.pcTxtCardExpiry);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        this.deleteButton.setOnClickListener(listener);
    }

    public void setDeleteVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden delete icon takes no space in the row.
        this.deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCardExpiry(String str) {
        this.cardExpiryText.setText(str);
    }

    public void setCardDetails(String str) {
        this.cardDetailsText.setText(str);
    }

    public void setExpiryColor(int color) {
        this.cardExpiryText.setTextColor(color);
    }
}
