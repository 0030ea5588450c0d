/*
 * Dialog button handler that forwards its stored PaymentFragment2 and Ticket to
 * PaymentFragment2.dispatchEvent whichever button is pressed, because the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener8 implements DialogInterface.OnClickListener {

    public final PaymentFragment2 owner;
    public final Ticket callback;

    public DialogClickListener8(PaymentFragment2 owner, Ticket callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PaymentFragment2.dispatchEvent(owner,callback);
    }
}
