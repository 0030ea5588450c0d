package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Filters the address list of the choose-address screen as the user types.
public class AddressSearchTextWatcher implements TextWatcher {
    private final ChooseAddressActivity activity;

    public AddressSearchTextWatcher(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        ChooseAddressActivity.getPresenter(activity).filterItems(text.toString());
    }
}
