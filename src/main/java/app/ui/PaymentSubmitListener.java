/*
 * On click, reads the top-up button's text, the selected index, the entered amount, the user agent
 * and the pocket data from the activity, and passes them to its presenter's submitTopUp.
 */
package app.ui;

import android.view.View;

import java.math.BigDecimal;

public class PaymentSubmitListener implements View.OnClickListener
{
    public final TopUpPocketActivity activity;

    public PaymentSubmitListener(TopUpPocketActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View view)
    {
        // new BigDecimal throws NumberFormatException if the amount text is empty or not a plain
        // decimal such as 12.50.
        TopUpPocketActivity.getPresenter(activity).submitTopUp(
                TopUpPocketActivity.getTopUpButton(activity).getText().toString(),
                TopUpPocketActivity.getSelectedIndex(activity),
                new BigDecimal(TopUpPocketActivity.getAmountInput(activity).getAmountText()),
                false,
                TopUpPocketActivity.getUserAgent(activity),
                TopUpPocketActivity.getPocketData(activity));
    }
}
