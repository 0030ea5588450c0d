package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Re-checks the card number with the presenter as it is typed.
public class CardNumberTextWatcher implements TextWatcher {

    public final AddDebitCardActivity activity;

    public CardNumberTextWatcher(AddDebitCardActivity activity) {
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
        boolean typing = AddDebitCardActivity.getCardNumberField(activity).getEditor().hasFocus();
        AddDebitCardActivity.getPresenter(activity).onFocusChanged(s.toString(), typing);
    }
}
