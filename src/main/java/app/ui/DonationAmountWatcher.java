package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the donation amount against the limits and the balance as it is typed. */
public class DonationAmountWatcher implements TextWatcher {
    private final MakeADonationFragment fragment;

    public DonationAmountWatcher(MakeADonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        MakeADonationFragment.refreshReviewState(fragment);
    }
}
