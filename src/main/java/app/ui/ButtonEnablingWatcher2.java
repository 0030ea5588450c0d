package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ButtonEnablingWatcher2 implements TextWatcher {

    public final AddressLookupActivity activity;

    public ButtonEnablingWatcher2(final AddressLookupActivity addActivity) {
        this.activity = addActivity;
    }

    @Override
    public void afterTextChanged(final Editable formatAfterUpdate) {
    }

    @Override
    public void beforeTextChanged(final CharSequence beforeFormat, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence beforeFormat, final int start, final int before, final int count) {
        if (AddressLookupActivity.getPostCodeInput(activity).getText().toString().trim().length() >= 5)
            AddressLookupActivity.getLookupButton(activity).setEnabled(true);
        else AddressLookupActivity.getLookupButton(activity).setEnabled(false);
    }
}
