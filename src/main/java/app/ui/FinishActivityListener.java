/*
 * Dialog button listener that finishes the activity hosting the owning basket item fragment,
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {

    public final BasketItemFragment owner;

    public FinishActivityListener(final BasketItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.getActivity().finish();
    }
}
