/*
 * Dialog button listener that calls HomeScreenActivity.onConfirm for its owner on any button,
 * ignoring which one was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener4 implements DialogInterface.OnClickListener {
    public final HomeScreenActivity owner;

    public ConfirmClickListener4(HomeScreenActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeScreenActivity.onConfirm(owner);
    }
}
