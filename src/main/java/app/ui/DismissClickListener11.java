/*
 * Dialog click listener that dismisses the dialog for any button, whatever index is passed.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener11 implements DialogInterface.OnClickListener {
    public final DialogHelper3 owner;

    public DismissClickListener11(DialogHelper3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The button index is ignored, so positive, negative and neutral clicks all behave the
        // same.
        paramDialogInterface.dismiss();
    }
}
