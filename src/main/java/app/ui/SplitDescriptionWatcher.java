package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The split request's description changed: the presenter counts it and re-checks whether the request can be sent.
public class SplitDescriptionWatcher implements TextWatcher {
    public final IndividualAmountFragment owner;
    public final ClearEditText editText;

    public SplitDescriptionWatcher(IndividualAmountFragment owner, ClearEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SessionControls presenter = IndividualAmountFragment.getPresenter(owner);
        if (presenter != null) {
            presenter.showMessage(s.toString());
        }
    }
}
