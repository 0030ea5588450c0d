/*
 * Long-click listener that empties an AddressEntryActivity's postcode input and returns true so
 * the long click counts as consumed.
 */
package app.ui;

import android.view.View;

public class ClearInputOnLongClick implements View.OnLongClickListener {
    public final AddressEntryActivity owner;

    public ClearInputOnLongClick(AddressEntryActivity addressEntryActivity) {
        owner = addressEntryActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        AddressEntryActivity.getPostcodeInput(owner).setText("");
        return true;
    }
}
