/*
 * Holds one wallet row in a RecyclerView and reports taps on the whole row to a listener as the
 * adapter position.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class WalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public AccessibleTextView walletName;
    private IndexSelectionListener listener;

    public WalletViewHolder(IndexSelectionListener listener, View view) {
        super(view);
        walletName = view.findViewById(R.id.walletNameText);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is not bound,
        // and that value is passed on unchanged.
        listener.onIndexSelected(getAdapterPosition());
    }
}
