/*
 * Dialog listener that finishes the activity hosting the DeliveryDetailsFragment, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final DeliveryDetailsFragment f_this;

    public FinishDialogListener(final DeliveryDetailsFragment deliveryDetailsFragment) {
        f_this = deliveryDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        f_this.getActivity().finish();
    }
}
