/*
 * Forwards each click on a view to the listener that TransactionListAdapter.getClickListener
 * returns for the held adapter.
 */
package app.ui;

import android.view.View;

public class ClickForwarder3 implements View.OnClickListener {
    public final TransactionListAdapter delegate;

    public ClickForwarder3(TransactionListAdapter holder) {
        this.delegate = holder;
    }

    @Override
    public void onClick(View view) {
        TransactionListAdapter.getClickListener(this.delegate).onClick(view);
    }
}
