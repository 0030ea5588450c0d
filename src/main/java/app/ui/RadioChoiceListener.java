/*
 * Dialog click handler for InvoiceViewActivity. On any button it shows loading, marks the dialog
 * as shown through the activity's static setter, and checks the radio button at the child index
 * given by the activity's selected tag.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioChoiceListener implements DialogInterface.OnClickListener {
    public final InvoiceViewActivity dialog;
    public final RadioGroup radioGroup;

    public RadioChoiceListener(InvoiceViewActivity dialog, RadioGroup radioGroup) {
        this.dialog = dialog;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.showLoading();
        // The selected tag must parse as a decimal index of an existing child of the group.
        InvoiceViewActivity.setDialogShown(this.dialog, true);
        ((RadioButton)this.radioGroup.getChildAt(Integer.parseInt(InvoiceViewActivity.getSelectedTag(this.dialog)))).setChecked(true);
    }
}
