/*
 * Dialog button listener that asks the owning BasketItemFragment to dismiss its progress,
 * whichever button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener12 implements DialogInterface.OnClickListener {
    public final BasketItemFragment owner;

    public DialogClickListener12(BasketItemFragment owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int id) {
        this.owner.dismissProgress();
    }
}
