/*
 * Dialog button handler that inflates the tax residency information layout with the application
 * context. It shows that layout in a further info dialog labelled with the close string.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class TaxResidencyDialogListener implements DialogInterface.OnClickListener {
    public final TaxResidencyActivity3 owner;

    public TaxResidencyDialogListener(TaxResidencyActivity3 activity){
        owner = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        final View frameView = LayoutInflater.from(owner.getApplicationContext()).inflate(R.layout.activity_tax_residency_information, null, false);
        owner.showInfoDialog(owner.getString(R.string.close), frameView, true, null);
    }
}
