/*
 * Handles a dialog button by calling retry on the FormView3; the dialog and the button index are
 * ignored, so every button behaves the same.
 */
package app.ui;

import android.content.DialogInterface;

public class RetryClickListener2 implements DialogInterface.OnClickListener {
    public final FormView3 owner;

    public RetryClickListener2(FormView3 formView3) {
        this.owner = formView3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.retry();
    }
}
