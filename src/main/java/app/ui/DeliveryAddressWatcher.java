package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Re-checks the look-up button of AddDeliveryAddressActivity whenever the house name or postcode changes.
public class DeliveryAddressWatcher implements TextWatcher {
    public final AddDeliveryAddressActivity owner;

    public DeliveryAddressWatcher(AddDeliveryAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AddDeliveryAddressActivity.refreshButtonState(owner);
    }
}
