/*
 * Holds one outstanding-request row. It shows a name in an AccessibleTextView and reports taps
 * anywhere on the row to the listener, using the row's adapter position.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

/**
 * Class for supplying the correct data layout for an outstanding request row.
 */
public class OutstandingRequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private AccessibleTextView nameView;
    private IndexListener2 listener;

    public OutstandingRequestViewHolder(IndexListener2 listener, View itemView) {
        super(itemView);
        this.nameView = (AccessibleTextView) itemView.findViewById(R.id.outstandingRequestNameTv);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example after the item
        // is removed. The listener receives that value unchanged.
        this.listener.onItemClick(getAdapterPosition());
    }
}
