/*
 * After each text change, recolours a payment fragment's message counter. It uses the
 * tran_status_color_ce5a5a colour when the text equals a string decoded at run time, and the light
 * grey hint colour otherwise.
 */
package app.ui;

import ui.PaymentFragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class HintColorWatcher implements TextWatcher {
    public final PaymentFragment target;

    /**
     * Only afterTextChanged acts; TextWatcher requires this callback and onTextChanged, and both
     * are left empty.
     */
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public HintColorWatcher(PaymentFragment fragment) {
        this.target = fragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // The match is exact and case-sensitive on the whole text, and the comparison string is
        // decoded again on every change.
        if (editable.toString().equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -17678), (short) (SeedGenerator.seedInt() ^ -7172)))) {
            PaymentFragment.getMsgCounter(this.target).setTextColor(this.target.getResources().getColor(R.color.tran_status_color_ce5a5a));
        } else {
            PaymentFragment.getMsgCounter(this.target).setTextColor(this.target.getResources().getColor(R.color.text_hint_color_light_gray));
        }
    }
}
