/*
 * Keeps the payment fragment's amount frame described for accessibility while the user types. Each
 * text change formats the amount field and picks a content description for the frame. It then
 * marks the fragment as accepted. After the change, a formatted string containing the raw edited
 * text is passed to ViewUtils.announce.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class AmountTextWatcher implements TextWatcher {
    public final PaymentFragment2 fragment;

    public AmountTextWatcher(PaymentFragment2 payContactFragment) {
        this.fragment = payContactFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The amount is formatted twice, here and again in the else branch. A case-insensitive
        // match against the decoded text selects a fixed description; any other value gets the
        // formatted amount followed by a suffix.
        if (FormatUtils.formatCurrency(PaymentFragment2.getAmountField(fragment).getText().toString()).equalsIgnoreCase(StringDecoder.decodeWithMask("", (short) (KeySalt.value() ^ 0x5cc9)))) {
            PaymentFragment2.getFrame(fragment).setContentDescription(StringDecoder.decodeWithOffset("", (short) (KeySeed.value() ^ 0xffffceb9)));
        } else {
            PaymentFragment2.getFrame(fragment).setContentDescription(FormatUtils.formatCurrency(PaymentFragment2.getAmountField(fragment).getText().toString()) + StringDecoder.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffa81f), (short) (KeySeed.value() ^ 0xffff92c8)));
        }
        // Runs on every change, whichever description was chosen above.
        PaymentFragment2.setAccepted(fragment,true);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ViewUtils.announce(fragment.getActivity(), fragment.getString(R.string.dda_pay_contact_amount, new Object[]{editable.toString()}));
    }
}
