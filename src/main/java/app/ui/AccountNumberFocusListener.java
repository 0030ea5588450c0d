/*
 * Checks the account-number field of a PayBeneficiaryFragment each time focus changes. When focus
 * leaves, input of at least eight characters hides the warning image and clears the layout's
 * error. Shorter input shows the warning and sets the error message from resources. Gaining focus
 * always clears both, so the error appears only while the field is not being edited.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class AccountNumberFocusListener implements View.OnFocusChangeListener {
    public final PayBeneficiaryFragment form;

    public AccountNumberFocusListener(PayBeneficiaryFragment f) {
        this.form = f;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Only the character count is checked, not the content. For example, "1234567" (7
            // characters) fails and "12345678" passes.
            if (PayBeneficiaryFragment.getAccountNumInput(this.form).getText().toString().length() >= 8) {
                PayBeneficiaryFragment.getAccountWarningImage(this.form).setVisibility(View.GONE);
                PayBeneficiaryFragment.getAccountNumInputLayout(this.form).setError(null);
                PayBeneficiaryFragment.getAccountNumInputLayout(this.form).setErrorEnabled(false);
                return;
            }
            PayBeneficiaryFragment.getAccountWarningImage(this.form).setVisibility(View.VISIBLE);
            PayBeneficiaryFragment.getAccountNumInputLayout(this.form).setError(this.form.getString(R.string.err_valid_account_number));
            return;
        }
        // This path is reached only on gaining focus. It hides any warning left from the previous
        // blur, so the user does not type under a stale error.
        PayBeneficiaryFragment.getAccountWarningImage(this.form).setVisibility(View.GONE);
        PayBeneficiaryFragment.getAccountNumInputLayout(this.form).setError(null);
        PayBeneficiaryFragment.getAccountNumInputLayout(this.form).setErrorEnabled(false);
    }
}
