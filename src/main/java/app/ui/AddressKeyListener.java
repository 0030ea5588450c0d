package app.ui;

import android.app.Activity;

// Street, town, county and other address lines take the characters of the manual address screen's text fields.
public class AddressKeyListener extends TextFieldKeyListener {
    public AddressKeyListener(Activity owner) {
        super(owner);
    }
}
