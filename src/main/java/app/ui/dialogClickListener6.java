package app.ui;

import android.content.DialogInterface;

/** The call button of the call dialog: dials the transaction's number. */
public class dialogClickListener6 implements DialogInterface.OnClickListener {
    public final DialogHelper3 helper;

    public dialogClickListener6(DialogHelper3 helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper3.callNumber(helper);
    }
}
