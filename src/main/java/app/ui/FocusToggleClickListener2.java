/*
 * On click, moves focus from the message input to the host's frame when the input holds it;
 * otherwise sets the host's remote index to 5.
 */
package app.ui;

import android.view.View;

public class FocusToggleClickListener2 implements View.OnClickListener {
    public final PaymentFragment2 host;

    public FocusToggleClickListener2(PaymentFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (PaymentFragment2.getMessageInput(host).isFocused()) {
            PaymentFragment2.getFrame(host).requestFocus();
        } else {
            PaymentFragment2.setRemoteIndex(host, 5);
        }
    }
}
