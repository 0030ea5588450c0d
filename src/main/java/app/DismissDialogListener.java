package app;

import android.content.DialogInterface;

import app.ui.TaxResidencyActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final TaxResidencyActivity owner;

    public DismissDialogListener(TaxResidencyActivity taxResidencyActivity) {
        this.owner = taxResidencyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
