/*
 * Dialog click handler whose onClick is empty, so pressing the button runs no action of its own.
 */
package app.ui;

import android.content.DialogInterface;

public class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    public final RemoveImageClickListener2 owner;

    public NoOpDialogListener2(RemoveImageClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
