package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Passes each edit of the personal link to the presenter, which resets the check and cleans the text. */
public class LinkTextWatcher implements TextWatcher {
    public final MyRequestLinkActivity owner;

    public LinkTextWatcher(MyRequestLinkActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        MyRequestLinkActivity.getPresenter(owner).showError(text.toString());
    }

    @Override
    public void afterTextChanged(Editable text) {
        MyRequestLinkActivity.getPresenter(owner).setMessage(text.toString());
    }
}
