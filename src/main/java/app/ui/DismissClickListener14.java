/*
 * Dialog click listener that calls GenerateKeyActivity.refresh on the stored activity for any
 * button; the dialog and button index are ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener14 implements DialogInterface.OnClickListener {

    public final GenerateKeyActivity host;

    public DismissClickListener14(GenerateKeyActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GenerateKeyActivity.refresh(host);
    }
}
