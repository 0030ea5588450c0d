/*
 * Handles a click by reading the presenter's amount-display flag at click time and passing it to
 * applyAmount, along with the fixed amount given when the listener was built.
 */
package app.ui;

import android.view.View;

import java.math.BigDecimal;

public class AmountClickListener implements View.OnClickListener {
    public final CollectPaymentsActivity view;
    public final BigDecimal amount;

    public AmountClickListener(CollectPaymentsActivity view, BigDecimal amount) {
        this.view = view;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        // The flag is read from the presenter on each click rather than stored, so it reflects the
        // presenter's state at the moment of the tap.
        boolean show = CollectPaymentsActivity.getPresenter(view).isAmountDisplayed();

        CollectPaymentsActivity.getPresenter(view).applyAmount(show, amount);
    }
}
