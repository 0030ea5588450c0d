/*
 * Long-click listener that empties an AddressEntryActivity's city input and returns true so the
 * long click counts as consumed.
 */
package app.ui;

import android.view.View;

public class ClearTextOnLongClick2 implements View.OnLongClickListener {
    public final AddressEntryActivity host;

    public ClearTextOnLongClick2(AddressEntryActivity activity) {
        host = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        AddressEntryActivity.getCityInput(host).setText("");
        return true;
    }
}
