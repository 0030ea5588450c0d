/*
 * Handles a click on any button of the dialog by calling onLoading on the host activity of the
 * given auto top-up fragment.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener3 implements DialogInterface.OnClickListener {
    public final AutoTopupFragment fragment;

    public DialogDismissListener3(AutoTopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AutoTopupFragment.getHostActivity(fragment).onLoading();
    }
}
