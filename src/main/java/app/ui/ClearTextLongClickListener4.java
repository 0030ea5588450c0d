/*
 * On a long press, empties the county input of the owning address entry activity. It returns true
 * so the long click counts as handled.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener4 implements View.OnLongClickListener {

    public final AddressEntryActivity owner;

    public ClearTextLongClickListener4(AddressEntryActivity addressEntryActivity) {
        this.owner = addressEntryActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        AddressEntryActivity.getCountyInput(this.owner).setText("");
        return true;
    }
}
