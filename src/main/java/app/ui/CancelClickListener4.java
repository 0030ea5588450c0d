/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelClickListener4 implements DialogInterface.OnClickListener{
    public final IntlReviewFragment owner;

    public CancelClickListener4(IntlReviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
