/*
 * Forwards clicks on the view it is registered on to DraftInvoiceFragment.handleCreateClick,
 * passing the fragment it was built with.
 */
package app.ui;

import android.view.View;

public class ClickForwarder2 implements View.OnClickListener {
    public final DraftInvoiceFragment owner;

    public ClickForwarder2(DraftInvoiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DraftInvoiceFragment.handleCreateClick(owner);
    }
}
