/*
 * Dialog click listener that calls onLoading on the VatDetailsActivity2 it was built with, for
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener4 implements DialogInterface.OnClickListener {
    public final VatDetailsActivity2 callback;
    public DialogDismissListener4(VatDetailsActivity2 cb) { this.callback = cb; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onLoading();
    }
}
