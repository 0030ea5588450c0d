/*
 * Focus listener that, each time its view gains focus, asks the owning SelectAmountActivity2 to
 * scroll to that activity's rate label; losing focus does nothing.
 */
package app.ui;

import android.view.View;

public class FocusOwnerListener implements View.OnFocusChangeListener {
    public final SelectAmountActivity2 owner;

    public FocusOwnerListener(SelectAmountActivity2 selectAmountActivity2) {
        this.owner = selectAmountActivity2;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            SelectAmountActivity2.callScrollToView(this.owner, SelectAmountActivity2.getRateLabel(this.owner));
        }
    }
}
