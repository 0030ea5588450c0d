package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands each change of the change-name screen's field on to its presenter, trimmed. */
public class MiddleNameWatcher implements TextWatcher {
    public final ChangeNameActivity activity;

    public MiddleNameWatcher(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ChangeNameActivity.getPresenter(activity).setMiddleName(editable.toString().trim());
    }
}
