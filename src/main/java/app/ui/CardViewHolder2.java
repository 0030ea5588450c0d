/*
 * Holds one RecyclerView row and exposes its order_new_card layout, so an adapter can attach a
 * click listener to it and show or hide it.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CardViewHolder2 extends RecyclerView.ViewHolder {
    private final RelativeLayout card;

    public CardViewHolder2(View view) {
        super(view);
        this.card = (RelativeLayout) view.findViewById(R.id.order_new_card);
    }

    public void setCardClickListener(View.OnClickListener onClickListener) {
        this.card.setOnClickListener(onClickListener);
    }

    public void setCardVisible(boolean z) {
        // GONE rather than INVISIBLE, so a hidden card takes no space in the row.
        this.card.setVisibility(z ? View.VISIBLE : View.GONE);
    }
}
