package app.ui;

import android.view.View;

public class ClearTextClickListener4 implements View.OnClickListener {

    public final AmountEntryActivity owner;

    public ClearTextClickListener4(final AmountEntryActivity a) {
        this.owner = a;
    }

    @Override
    public void onClick(final View v) {
        AmountEntryActivity.getAmountField(owner).setText("");
        AmountEntryActivity.getAddButton(owner).setEnabled(false);
    }
}
