/*
 * When the beneficiary name field loses focus, shows the edit icon only if the field holds text,
 * and records that the input is no longer focused.
 */
package app.ui;

import android.view.View;

public class FocusClearListener implements View.OnFocusChangeListener {
    public final PayBeneficiaryFragment host;

    public FocusClearListener(PayBeneficiaryFragment fragment) {
        host = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus changes nothing here.
        if (!hasFocus) {
            if (!PayBeneficiaryFragment.getNameInput(host).getText().toString().equals("")) {
                PayBeneficiaryFragment.getEditIcon(host).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, so the row does not shift when
                // the icon hides.
                PayBeneficiaryFragment.getEditIcon(host).setVisibility(View.INVISIBLE);
            }
            PayBeneficiaryFragment.setInputFocused(host, false);
        }
    }
}
