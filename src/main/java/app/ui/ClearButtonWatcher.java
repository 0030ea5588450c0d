/*
 * Watches the address form: on each text change it checks five address fields and, unless every
 * one is blank after trimming, asks the owning activity to refresh its continue state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ClearButtonWatcher implements TextWatcher {
    public final EnterAddressActivity owner;

    public ClearButtonWatcher(EnterAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The if branch is empty, so nothing happens while all five trimmed fields are empty; one
        // non-space character in any single field is enough to reach the update call.
        if (EnterAddressActivity.getHouseNameField(owner).getText().toString().trim().length() <= 0
                && EnterAddressActivity.getHouseNumberField(owner).getText().toString().trim().length() <= 0
                && EnterAddressActivity.getStreetNameField(owner).getText().toString().trim().length() <= 0
                && EnterAddressActivity.getTownCityField(owner).getText().toString().trim().length() <= 0
                && EnterAddressActivity.getCountyField(owner).getText().toString().trim().length() <= 0) {
        } else {
            EnterAddressActivity.triggerContinueUpdate(owner);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
