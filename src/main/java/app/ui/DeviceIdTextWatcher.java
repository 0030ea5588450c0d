package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands each change of the device id field of the add-a-device screen to its presenter.
public class DeviceIdTextWatcher implements TextWatcher {
    private final ActivateDeviceActivity activity;

    public DeviceIdTextWatcher(ActivateDeviceActivity activity) {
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
        ActivateDeviceActivity.getPresenter(activity).onDeviceIdChanged(text.toString());
    }
}
