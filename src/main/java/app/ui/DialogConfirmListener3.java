/*
 * Dialog click handler that calls onLoading on the held VatDetailsActivity for whichever button is
 * clicked.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogConfirmListener3 implements DialogInterface.OnClickListener {
    public final VatDetailsActivity fragment;

    public DialogConfirmListener3(VatDetailsActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onLoading();
    }
}
