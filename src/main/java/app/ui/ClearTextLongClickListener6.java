/*
 * Long-click handler that empties the house-number input of its AddressEntryActivity and returns
 * true to consume the event.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener6 implements View.OnLongClickListener {

    public final AddressEntryActivity holder;

    public ClearTextLongClickListener6(AddressEntryActivity holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        AddressEntryActivity.getHouseNumberInput(holder).setText("");
        return true;
    }
}
