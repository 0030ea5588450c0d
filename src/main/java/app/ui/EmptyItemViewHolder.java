/*
 * Wraps one RecyclerView row for a TransactionsAdapter, keeping the owning adapter and the row's
 * child view with id emptyItemView so the adapter can reach both.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

// EmptyItemViewHolder : Creates an instance of the empty item view holder
public class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    public final TransactionsAdapter presenter;


    public View emptyView;

    public EmptyItemViewHolder(final TransactionsAdapter transactionsAdapter, View itemView) {
        super(itemView);
        this.presenter = transactionsAdapter;
        // The lookup runs once per holder, when the row is created, so binding later reuses the
        // same view; the id must exist in the inflated row layout.
        emptyView = itemView.findViewById(R.id.emptyItemView);
    }
}
