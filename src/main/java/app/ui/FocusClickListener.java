/*
 * Click handler for a PaymentFragment: if the status text has focus, focus moves to the action
 * layout; otherwise the fragment's remote index is set to 2.
 */
package app.ui;

import ui.PaymentFragment;

import android.view.View;

public class FocusClickListener implements View.OnClickListener {

    public final PaymentFragment fragment;

    public FocusClickListener(PaymentFragment paymentFragment) {
       this.fragment = paymentFragment;
    }

    @Override
    public void onClick(View view) {
        if (PaymentFragment.getStatusText(fragment).isFocused()) {
            PaymentFragment.getActionLayout(fragment).requestFocus();
        } else {
            PaymentFragment.setRemoteIndex(fragment, 2);
        }
    }
}
