/*
 * Runs when the dialog button is pressed. It marks the presenter as loading, clears the stored VAT
 * number to an empty string and returns the screen to its add state: a clickable add link and add
 * icon are shown, and the edit and delete icons are hidden.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class VatNumberDialogListener implements DialogInterface.OnClickListener {

    public final VatDetailsActivity2 presenter;

    public VatNumberDialogListener(VatDetailsActivity2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The button id is not checked, so any button wired to this listener performs the same
        // reset.
        presenter.onLoading();
        VatDetailsActivity2.getDetails(presenter).setVatNumber("");
        VatDetailsActivity2.getVatText(presenter).setText(R.string.addVatNumberLink);
        VatDetailsActivity2.getVatText(presenter).setClickable(true);
        VatDetailsActivity2.getVatAddIcon(presenter).setVisibility(View.VISIBLE);
        VatDetailsActivity2.getVatDeleteIcon(presenter).setVisibility(View.GONE);
        VatDetailsActivity2.getVatEditIcon(presenter).setVisibility(View.GONE);
    }

}
