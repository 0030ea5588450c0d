/*
 * Relays text changes from ManualAddressActivity's address fields to its presenter. Every change
 * sends the current values of all four fields, and afterTextChanged also reports the postcode, but
 * only while the postcode field has focus.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class VatTextWatcher implements TextWatcher {
    public final ManualAddressActivity owner;

    public VatTextWatcher(ManualAddressActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The focus check means text changed in another field is not reported as a postcode
        // change.
        if (ManualAddressActivity.getPostcodeField(owner).hasFocus()) {
            ManualAddressActivity.getPresenter(owner).onPostcodeChanged(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads all four fields again on every change instead of using the changed text s, so the
        // presenter always gets the full set.
        ManualAddressActivity.getPresenter(owner).onFieldsChanged(
                ManualAddressActivity.getHouseNumberField(owner).getInputText(),
                ManualAddressActivity.getHouseNameField(owner).getInputText(),
                ManualAddressActivity.getTownCityField(owner).getInputText(),
                ManualAddressActivity.getPostcodeField(owner).getInputText());
    }
}
