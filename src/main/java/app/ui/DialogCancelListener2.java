package app.ui;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {

    public final DatePickerFragment dialogFragment;

    public DialogCancelListener2(DatePickerFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialogFragment.getDialog().cancel();
    }
}
