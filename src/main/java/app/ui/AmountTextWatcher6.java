/*
 * Enforces length and character rules on a text field of PaymentFragment2 and keeps its
 * remaining-characters counter in step. beforeTextChanged hands the old text to the fragment.
 * afterTextChanged either truncates over-long input, or replaces the field with a shortened form
 * of the fragment's account name value when the last character is disallowed, or otherwise updates
 * the counter, mode value and reload/refresh triggers.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class AmountTextWatcher6 implements TextWatcher {
    public final PaymentFragment2 fragment;

    public AmountTextWatcher6(PaymentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // size counts code points, so a surrogate pair counts as one character toward the limit.
        int size = str.codePointCount(0, str.length());
        // Text equal to the account name value, ignoring case, skips every check and counter
        // update.
        if (!str.equalsIgnoreCase(PaymentFragment2.getAccountName(this.fragment))) {
            if (Character.codePointCount(str, 0, str.length()) > PaymentFragment2.getSettings(this.fragment).getMaxLength()) {
                // Over the limit, only the first maxLength chars are kept (substring counts UTF-16
                // units, not code points), e.g. max 10 and 12 chars gives the first 10; the method
                // returns without updating the counter.
                PaymentFragment2.getReferenceField(this.fragment).setText(PaymentFragment2.getReferenceField(this.fragment).getText().toString().substring(0, PaymentFragment2.getSettings(this.fragment).getMaxLength()));
                return;
            }
            if (!AppUtils2.isBlank(str)) {
                int type = Character.getType(str.charAt(str.length() - 1));
                String charAt = str.substring(str.length() - 1);
                // surrogates (19) and other symbols (28) are always accepted
                if (!Pattern.matches(PaymentFragment2.getTitle(this.fragment), charAt) && type != 19 && type != 28) {
                    String accountName = PaymentFragment2.getAccountName(this.fragment);
                    // Shortens the account name value from the end until the whole string matches
                    // the pattern, then writes it back with the cursor at the end.
                    while (!Pattern.matches(PaymentFragment2.getTitle(this.fragment), accountName)) {
                        accountName = accountName.substring(0, size - 1);
                        size = accountName.length();
                    }
                    PaymentFragment2.getReferenceField(this.fragment).setText(accountName);
                    PaymentFragment2.getReferenceField(this.fragment).setSelection(PaymentFragment2.getReferenceField(this.fragment).getText().length());
                    return;
                }
            }
            // The counter reads remaining count, a separator string, then the maximum; e.g. max 18
            // and size 5 give "13", the separator, then "18".
            PaymentFragment2.getMsgCounter(this.fragment).setText(PaymentFragment2.getSettings(this.fragment).getMaxLength() - size
                    + StringDecryptor.decryptSubMask("", (short)(RandomSource2.nextRandomInt() ^ 0x2866), (short)(RandomSource2.nextRandomInt() ^ 0x414e)) + PaymentFragment2.getSettings(this.fragment).getMaxLength());
            int remaining = PaymentFragment2.getSettings(this.fragment).getMaxLength() - size;
            PaymentFragment2.setModeValue(this.fragment, remaining);
            // Reaching exactly zero remaining triggers a reload before the refresh, which runs on
            // every accepted change.
            if (remaining == 0) {
                PaymentFragment2.triggerReload(this.fragment);
            }
            PaymentFragment2.triggerRefresh(this.fragment);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        PaymentFragment2.setPendingText(this.fragment, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
