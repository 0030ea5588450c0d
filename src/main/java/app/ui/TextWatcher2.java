package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands each edit of the request's description to the presenter, which counts and checks it. */
public class TextWatcher2 implements TextWatcher {
    public final RequestAmountActivity owner;
    public final ClearEditText editor;

    public TextWatcher2(RequestAmountActivity owner, ClearEditText editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        MessageView2 presenter = RequestAmountActivity.getPresenter(owner);
        if (presenter != null) {
            presenter.showMessage(editor.getText().toString());
        }
    }
}
