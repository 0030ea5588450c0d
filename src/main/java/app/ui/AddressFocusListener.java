/*
 * Checks the owning activity's house-number field each time focus leaves it. If the trimmed text
 * is non-empty and PhoneNumbers.isSpecialNumber rejects it, the listener shows the address-format
 * alert and passes a FocusOnClickListener built on itself as the click handler.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class AddressFocusListener implements View.OnFocusChangeListener {
    public final AddressEntryActivity owner;

    public AddressFocusListener(AddressEntryActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // An empty or all-blank field never triggers the alert. The trimmed text is read twice:
        // once for the length check and once for the special-number test.
        if (!hasFocus && AddressEntryActivity.getHouseNumberInput(this.owner).getText().toString().trim().length() > 0 &&
                !PhoneNumbers.isSpecialNumber(AddressEntryActivity.getHouseNumberInput(this.owner).getText().toString().trim())) {
            this.owner.showAlert(this.owner.getString(R.string.addressFormatTitle), this.owner.getString(R.string.addressFormatMessage), false,
                    new FocusOnClickListener(this));
        }

    }
}
