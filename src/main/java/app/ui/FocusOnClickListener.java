/*
 * Dialog click handler that ignores which button was pressed: it tells the host's owner to start
 * loading, then moves focus to that owner's house-number input.
 */
package app.ui;

import android.content.DialogInterface;

public class FocusOnClickListener implements DialogInterface.OnClickListener {

    public final AddressFocusListener host;

    public FocusOnClickListener(final AddressFocusListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        this.host.owner.onLoading();
        AddressEntryActivity.getHouseNumberInput(this.host.owner).requestFocus();
    }

}
