/*
 * Recolors the message counter of an IntlPaymentFragment after each edit. It uses the tran_status
 * color when the whole text equals a decoded string, and the light gray hint color otherwise.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class TextColorWatcher implements TextWatcher {
    public final IntlPaymentFragment fragment;

    public TextColorWatcher(IntlPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only afterTextChanged acts; the two earlier hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The match is a case-sensitive equals on the full text, and the compared string is
        // decoded again on every edit.
        if (editable.toString().equals(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ -24810), (short) (RandomSource.nextInt() ^ -15190)))) {
            IntlPaymentFragment.getMsgCounter(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.tran_status_color_ce5a5a));
        } else {
            IntlPaymentFragment.getMsgCounter(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.text_hint_color_light_gray));
        }
    }
}
