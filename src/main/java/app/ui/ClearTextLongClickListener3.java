/*
 * Clears the flat number field of the given address form when a view is long-pressed, and returns
 * true so the long press counts as consumed.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener3 implements View.OnLongClickListener {
    public final AddressEntryActivity form;

    public ClearTextLongClickListener3(AddressEntryActivity form) {
        this.form = form;
    }

    @Override
    public boolean onLongClick(View v) {
        AddressEntryActivity.getFlatNumberInput(form).setText("");
        return true;
    }

}
