package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the pay-beneficiary form (name, sort code, account number) after each edit. */
public class BankDetailsTextWatcher implements TextWatcher {
    private final PayBeneficiaryFragment form;

    public BankDetailsTextWatcher(PayBeneficiaryFragment form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PayBeneficiaryFragment.validate(form);
    }
}
