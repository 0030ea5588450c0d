/*
 * Key listener that hides the address entry screen's keyboards whenever Enter arrives, without
 * consuming that key or any other.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener4 implements View.OnKeyListener{
    public final AddressEntryActivity addressEntryActivity;
    public EnterKeyListener4(AddressEntryActivity addressEntryActivity) {
        this.addressEntryActivity = addressEntryActivity;
    }

    @Override
    public boolean onKey(View v, int keyCodeSrc, KeyEvent event) {
        if (keyCodeSrc == KeyEvent.KEYCODE_ENTER) {
            AddressEntryActivity.hideKeyboardsOf(addressEntryActivity);
        }
        // Returning false lets the view go on handling Enter and every other key as usual.
        return false;
    }
}
