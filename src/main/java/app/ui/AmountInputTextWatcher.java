package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class AmountInputTextWatcher implements TextWatcher {
    public final AmountInputView owner;

    public AmountInputTextWatcher(AmountInputView amountInputView) {
        this.owner = amountInputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable amount) {
        if (owner.input.getText().toString().isEmpty()) {
            if (AmountInputView.getListener(owner) != null) {
                AmountInputView.getListener(owner).onAmountChanged(String.valueOf(AmountInputView.getZero(owner)));

            }
        } else if (AmountInputView.getListener(owner) != null){
            AmountInputView.getListener(owner).onAmountChanged(owner.input.getText().toString());
        }
    }
}
