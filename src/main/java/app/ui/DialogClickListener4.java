package app.ui;

import android.content.DialogInterface;

/**
 * Handles dialog button clicks for DialogHelper3.
 * Applies the current selection when one is available.
 */
public class DialogClickListener4 implements DialogInterface.OnClickListener {

    public final DialogHelper3 host;

    /**
     * Creates a listener tied to the given dialog helper.
     *
     * @param host The DialogHelper3 controlling the dialog.
     */
    public DialogClickListener4(DialogHelper3 host) {
        this.host = host;
    }

    /**
     * Called when a dialog button is clicked.
     * Applies the selection if one is available.
     *
     * @param dialog The dialog that dispatched the event.
     * @param which The button that was clicked (ignored).
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogHelper3.getModel(host).getSelection() != null) {
            DialogHelper3.applySelection(host, DialogHelper3.getModel(host).getSelection());
        }
    }
}
