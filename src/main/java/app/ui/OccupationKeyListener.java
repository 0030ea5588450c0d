package app.ui;

import android.app.Activity;

// An occupation takes the same characters as the address text fields.
public class OccupationKeyListener extends TextFieldKeyListener {
    public OccupationKeyListener(Activity owner) {
        super(owner);
    }
}
