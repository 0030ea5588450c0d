package app.ui;

import android.app.Activity;

// House names and numbers take the characters of the manual address screen's house fields.
public class HouseNameKeyListener extends NumericFieldKeyListener {
    public HouseNameKeyListener(Activity owner) {
        super(owner);
    }
}
