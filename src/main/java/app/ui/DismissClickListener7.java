package app.ui;

import android.content.DialogInterface;

/** Closes the open-receipt question without opening it. */
public class DismissClickListener7 implements DialogInterface.OnClickListener {
    public final DialogHelper3 helper;

    public DismissClickListener7(DialogHelper3 helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
