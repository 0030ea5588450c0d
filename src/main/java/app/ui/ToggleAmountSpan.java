/*
 * Clickable span that toggles selection of its amount through the activity's presenter.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import java.math.BigDecimal;

public class ToggleAmountSpan extends ClickableSpan {

    public final CollectPaymentsActivity owner;
    public final BigDecimal amount;

    public ToggleAmountSpan(CollectPaymentsActivity owner, BigDecimal amount) {
        this.owner = owner;
        this.amount = amount;
    }

    @Override
    public void onClick(View widget) {
        boolean isSelected = CollectPaymentsActivity.getPresenter(owner).isAmountSelected();
        // Reads the current selection state first and passes it, with the amount, to toggleAmount.
        CollectPaymentsActivity.getPresenter(owner).toggleAmount(isSelected, amount);
    }
}
