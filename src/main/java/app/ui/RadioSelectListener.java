/*
 * Dialog click listener that notifies InvoiceViewActivity, marks its dialog as shown and re-checks
 * the radio button matching the activity's selected tag.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioSelectListener implements DialogInterface.OnClickListener {
    public final InvoiceViewActivity dialog;
    public final RadioGroup radioGroup;

    public RadioSelectListener(InvoiceViewActivity activity, RadioGroup radioGroup) {
        this.dialog = activity;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.handleDialogClick();
        // The next step parses the stored tag as a child index of radioGroup, so the tag must hold
        // a decimal integer within the group's child count.
        InvoiceViewActivity.setDialogShown(this.dialog, true);
        ((RadioButton) this.radioGroup.getChildAt(Integer.parseInt(InvoiceViewActivity.getSelectedTag(this.dialog)))).setChecked(true);
    }
}
