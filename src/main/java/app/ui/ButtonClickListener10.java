/*
 * Forwards a click on its view to the owning invoice report activity's presenter through
 * handleClick.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener10 implements View.OnClickListener {

    public final InvoiceReportActivity owner;

    public ButtonClickListener10(final InvoiceReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        InvoiceReportActivity.getPresenter(owner).handleClick();
    }
}
