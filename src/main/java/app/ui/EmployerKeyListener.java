package app.ui;

import android.app.Activity;

// An employer's name takes the same characters as the address text fields.
public class EmployerKeyListener extends TextFieldKeyListener {
    public EmployerKeyListener(Activity owner) {
        super(owner);
    }
}
