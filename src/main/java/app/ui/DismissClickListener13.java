package app.ui;

import android.content.DialogInterface;

/** OK on the "US citizens cannot remove the US" dialog: the dialog closes and the residency stays. */
public class DismissClickListener13 implements DialogInterface.OnClickListener {
    public final TaxResidencyActivity3 owner;

    public DismissClickListener13(TaxResidencyActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onDialogButtonClicked();
    }
}
