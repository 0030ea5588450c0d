package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands the activation code typed on the fast-track screen to its presenter. */
public class ActivationCodeWatcher implements TextWatcher {
    public final SpeedyRegFastTrackActivity activity;

    public ActivationCodeWatcher(SpeedyRegFastTrackActivity activity) {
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
        SpeedyRegFastTrackActivity.getPresenter(activity).showMessage(text.toString().trim());
    }
}
