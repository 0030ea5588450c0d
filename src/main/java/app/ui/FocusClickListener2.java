/*
 * Click handler for a PaymentFragment. If the fragment's status text view has focus, focus moves
 * to its action layout; otherwise the fragment's remote index is set to 1.
 */
package app.ui;

import ui.PaymentFragment;
import android.view.View;

/**
 * 点击时转移焦点。
 */
public class FocusClickListener2 implements View.OnClickListener {

    /**
     * 宿主
     */
    public final PaymentFragment owner;

    /**
     *
     * @param owner 宿主
     */
    public FocusClickListener2(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (PaymentFragment.getStatusText(owner).isFocused()) {
            PaymentFragment.getActionLayout(owner).requestFocus();
        } else {
            // Reached only while the status text view does not have focus.
            PaymentFragment.setRemoteIndex(owner, 1);
        }
    }
}
