package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands each change of the nickname field of the add-a-device screen to its presenter.
public class NicknameTextWatcher implements TextWatcher {
    private final ActivateDeviceActivity activity;

    public NicknameTextWatcher(ActivateDeviceActivity activity) {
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
        ActivateDeviceActivity.getPresenter(activity).onNicknameChanged(text.toString());
    }
}
