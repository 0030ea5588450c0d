/*
 * Long-pressing the attached view empties the street input of the given AddressEntryActivity and
 * consumes the long press.
 */
package app.ui;

import android.view.View;

public class ClearOnLongClickListener implements View.OnLongClickListener {
    public final AddressEntryActivity input;
    public ClearOnLongClickListener(AddressEntryActivity activity){input=activity;}

    @Override
    public boolean onLongClick(View view) {
        AddressEntryActivity.getStreetInput(input).setText("");
        return true;
    }
}
