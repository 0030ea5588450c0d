/*
 * Dialog button handler that calls onLoading on the owning ContactListActivity, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener18 implements DialogInterface.OnClickListener {
    public final ContactListActivity owner;

    public ConfirmClickListener18(ContactListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onLoading();
    }
}
