/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button id is passed.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener3 implements DialogInterface.OnClickListener {
    public final KeyboardSettingsActivity host;

    public DismissClickListener3(KeyboardSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
