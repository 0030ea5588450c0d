/*
 * On click, moves focus from the payment fragment's status text to its action layout when the
 * status text has focus; otherwise it sets the fragment's remote index to 4.
 */
package app.ui;

import ui.PaymentFragment;

import android.view.View;

public class FocusToggleClickListener implements View.OnClickListener {
    public final PaymentFragment owner;

    public FocusToggleClickListener(PaymentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PaymentFragment.getStatusText(this.owner).isFocused()) {
            PaymentFragment.getActionLayout(this.owner).requestFocus();
        } else {
            PaymentFragment.setRemoteIndex(this.owner, 4);
        }
    }
}
