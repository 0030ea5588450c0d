package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the sort code field of the pay-beneficiary form: once six digits stand in it, the sort
 * code is marked as complete and the account number field is opened for input (EnableFieldsRunnable).
 */
public class PayBeneficiaryCallback implements TextWatcher {
    private static final int SORT_CODE_DIGITS = 6;

    public final PayBeneficiaryFragment owner;

    public PayBeneficiaryCallback(PayBeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits++;
            }
        }
        if (digits == SORT_CODE_DIGITS) {
            // Posted, so the field finishes its own update before the focus moves on.
            PayBeneficiaryFragment.getHandler(owner).post(new EnableFieldsRunnable(this));
        }
    }
}
