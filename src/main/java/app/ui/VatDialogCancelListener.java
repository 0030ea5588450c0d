package app.ui;

import android.content.DialogInterface;

// Cancelling the VAT number dialog closes it and puts the keyboard away.
public class VatDialogCancelListener implements DialogInterface.OnClickListener {

    public final VatDetailsActivity2 owner;

    public VatDialogCancelListener(VatDetailsActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onLoading();
        VatDetailsActivity2.getInputMethodManager(owner).hideSoftInputFromWindow(
                VatDetailsActivity2.getVatNumberInput(owner).getApplicationWindowToken(), 0);
    }
}
