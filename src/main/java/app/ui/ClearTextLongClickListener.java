/*
 * A long press empties the flat or apartment field of the address entry screen. Returning true
 * consumes the long press, so no ordinary click follows it.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener implements View.OnLongClickListener {
    public final AddressEntryActivity host;

    public ClearTextLongClickListener(AddressEntryActivity host) { this.host = host; }

    @Override
    public boolean onLongClick(View v) {
        AddressEntryActivity.getFlatApartmentInput(host).setText("");
        return true;
    }
}
