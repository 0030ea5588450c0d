/*
 * Puts the owning PayBeneficiaryFragment's sort code field into its accepted state. It re-enables
 * and focuses the account number input, shows a tick on the sort code input, hides the warning
 * image and clears the error. The fragment is reached through the PayBeneficiaryCallback's own
 * owner. Because it touches views, it must run on the UI thread.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class EnableFieldsRunnable implements Runnable{
    public final PayBeneficiaryCallback owner;

    public EnableFieldsRunnable(PayBeneficiaryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayBeneficiaryFragment.getAccountNumInput(owner.owner).setEnabled(true);
        PayBeneficiaryFragment.getAccountNumInput(owner.owner).requestFocus();
        PayBeneficiaryFragment.getSortCodeInput(owner.owner).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_icn, 0);
        PayBeneficiaryFragment.getSortCodeWarningImage(owner.owner).setVisibility(View.GONE);
        PayBeneficiaryFragment.getSortCodeInputLayout(owner.owner).setError(null);
        PayBeneficiaryFragment.getSortCodeInputLayout(owner.owner).setErrorEnabled(false);

    }
}
