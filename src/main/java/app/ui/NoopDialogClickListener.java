/*
 * Dialog click handler that is built around a ConfirmDeleteClickListener reference; clicking runs
 * no code, and the reference is not read in onClick.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing when clicked.
 */
public class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDeleteClickListener listener;

    public NoopDialogClickListener(ConfirmDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
