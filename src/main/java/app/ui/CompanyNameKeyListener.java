package app.ui;

import android.app.Activity;

// A business name takes the same letters, digits and punctuation as the address lines of its customer.
public class CompanyNameKeyListener extends TextFieldKeyListener {
    public CompanyNameKeyListener(Activity owner) {
        super(owner);
    }
}
