package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the send button of the idea screen whenever the idea text changes. */
public class IdeaTextWatcher implements TextWatcher {

    public final SuggestIdeaActivity activity;

    public IdeaTextWatcher(SuggestIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        SuggestIdeaActivity.refreshSendButton(activity);
    }
}
