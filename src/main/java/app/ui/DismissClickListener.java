package app.ui;

import android.content.DialogInterface;

// Closes the line item screen's information dialog.
public class DismissClickListener implements DialogInterface.OnClickListener {
    public final CreateLineItemActivity owner;

    public DismissClickListener(CreateLineItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
