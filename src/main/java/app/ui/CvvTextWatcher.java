package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Re-checks the CVV with the presenter as it is typed; while the field has focus a short
// entry is not yet reported as an error.
public class CvvTextWatcher implements TextWatcher {

    public final ReviewTopupActivity activity;

    public CvvTextWatcher(ReviewTopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean typing = ReviewTopupActivity.getCvvInput(activity).getEditor().hasFocus();
        ReviewTopupActivity.getPresenter(activity).onStatusChanged(s.toString(), typing);
    }
}
