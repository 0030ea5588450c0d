/*
 * Dialog button handler that opens a confirmation dialog for the ATM entry at the stored position
 * in the owner activity's list.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener23 implements DialogInterface.OnClickListener {
    public final LocationSearchActivity owner;
    public final int position;

    public DialogClickListener23(LocationSearchActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        // The list is read when the click happens, so position must still be valid then. The
        // button index i is ignored.
        DialogHelper4.showConfirmDialog(owner, LocationSearchActivity.getAtmList(owner).get(position));
    }
}
