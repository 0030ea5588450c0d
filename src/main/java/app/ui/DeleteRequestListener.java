package app.ui;

import android.content.DialogInterface;

/** The customer confirmed deleting the request. */
public class DeleteRequestListener implements DialogInterface.OnClickListener {
    public final DialogHelper3 helper;

    public DeleteRequestListener(DialogHelper3 helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper3.deleteRequest(helper);
    }
}
