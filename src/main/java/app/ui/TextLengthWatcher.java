/*
 * Text watcher that recomputes an UpdatePrimaryAddressActivity's postcode and house-number flags
 * on every edit, then refreshes its find state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class TextLengthWatcher implements TextWatcher {

    public final UpdatePrimaryAddressActivity owner;

    public TextLengthWatcher(UpdatePrimaryAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A trimmed postcode of five or more characters sets the flag, and an empty one clears it.
        // Lengths from 1 to 4, such as "AB1", leave the flag unchanged.
        if (UpdatePrimaryAddressActivity.getPostcodeField(owner).getText().toString().trim().length() >= 5) {
            UpdatePrimaryAddressActivity.setPostcodeValid(owner, true);
        } else if (UpdatePrimaryAddressActivity.getPostcodeField(owner).getText().toString().trim().length() == 0) {
            UpdatePrimaryAddressActivity.setPostcodeValid(owner, false);
        }

        // Unlike the postcode, the length here is not trimmed, so a single space still counts as a
        // valid house number.
        UpdatePrimaryAddressActivity.setHouseValid(owner, UpdatePrimaryAddressActivity.getHouseNumberField(owner).getText().toString().length() > 0);

        // Runs after both flags are updated, so it sees the current values of both.
        UpdatePrimaryAddressActivity.updateFindState(owner);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
