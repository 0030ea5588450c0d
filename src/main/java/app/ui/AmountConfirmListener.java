/*
 * Dialog click handler that passes an amount confirmation to the presenter of a
 * TopUpPocketActivity, gathering its inputs through the activity's static accessors.
 */
package app.ui;

import android.content.DialogInterface;

import java.math.BigDecimal;

public class AmountConfirmListener implements DialogInterface.OnClickListener {
    public final TopUpPocketActivity activity;

    public AmountConfirmListener(TopUpPocketActivity topUpPocketActivity) {
        this.activity = topUpPocketActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button-index arguments are ignored, and the fourth argument is always the
        // literal true, whichever button fired the click.
        TopUpPocketActivity.getPresenter(this.activity).confirmAmount(TopUpPocketActivity.getTopUpButton(this.activity).getText().toString(), TopUpPocketActivity.getSelectedIndex(this.activity), new BigDecimal(TopUpPocketActivity.getAmountInput(this.activity).getValue()), true, TopUpPocketActivity.getUserAgent(this.activity), TopUpPocketActivity.getPocketData(this.activity));
    }
}
