package app.ui;

import android.app.Activity;

// House names and numbers take the characters of the manual address screen's house fields.
public class HouseNumberKeyListener extends NumericFieldKeyListener {
    public HouseNumberKeyListener(Activity owner) {
        super(owner);
    }
}
