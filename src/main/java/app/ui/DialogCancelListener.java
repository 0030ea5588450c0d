/*
 * Click listener that cancels the dialog of the DatePickerFragment2 it was given, whichever button
 * was pressed; the which argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public final DatePickerFragment2 dialogFragment;

    public DialogCancelListener( DatePickerFragment2 dialogFragment) {
        super();
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick( DialogInterface dialog, int which) {
        this.dialogFragment.getDialog().cancel();
    }
}
