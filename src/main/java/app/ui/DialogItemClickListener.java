/*
 * Handles a tap on a dialog row, using the tapped view's id as the index into both ids and labels.
 * The id entry becomes the display name through string concatenation, so a null entry becomes
 * "null". The description is set only when the label is not blank, and it must be a String or the
 * cast throws. The dialog is dismissed before populateFromPayment runs.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

public final class DialogItemClickListener implements View.OnClickListener {

    public final ProfileSettings2 presenter;
    public final ArrayList ids;
    public final ArrayList labels;
    public final Dialog dialog;
    public final PaymentFragment2 callback;

    public DialogItemClickListener(ProfileSettings2 presenter, ArrayList ids, ArrayList labels,
                            Dialog dialog, PaymentFragment2 callback) {
        this.presenter = presenter;
        this.ids = ids;
        this.labels = labels;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        presenter.setDisplayName(ids.get(v.getId()) + "");

        if(!AppUtils.isBlank((String)labels.get(v.getId()))) {
            presenter.setDescription((String) labels.get(v.getId()));
        }

        dialog.dismiss();
        callback.populateFromPayment();
    }
}
