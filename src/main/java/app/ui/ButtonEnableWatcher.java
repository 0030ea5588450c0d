/*
 * Enables the lookup button of AddressLookupActivity4 only while its postcode field holds more
 * than five characters after trimming, checked again on every text change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ButtonEnableWatcher implements TextWatcher {
    public final AddressLookupActivity4 screen;

    public ButtonEnableWatcher(AddressLookupActivity4 activity) {
        this.screen = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Reads the postcode field rather than the text argument; e.g. "AB1 2CD" trims to 7
        // characters and enables the button, while "AB12 " trims to 4 and disables it.
        if (AddressLookupActivity4.getPostCodeText(this.screen).getText().toString().trim().length() > 5) {
            AddressLookupActivity4.getLookupButton(this.screen).setEnabled(true);
        } else {
            AddressLookupActivity4.getLookupButton(this.screen).setEnabled(false);
        }
    }
}
