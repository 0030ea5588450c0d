/*
 * Dialog button handler that dismisses the DialogInterface the click came from, whatever the
 * button index i is.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissListener2 implements DialogInterface.OnClickListener {

    public final DialogHelper3 dialog;

    public DismissListener2(DialogHelper3 dialog) { this.dialog = dialog; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
