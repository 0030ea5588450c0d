/*
 * Enforces length and character rules on a payment fragment's reference field and keeps its
 * remaining-characters counter current. beforeTextChanged records the text before each edit.
 * afterTextChanged reverts an over-long entry or trims trailing characters until the text matches
 * the fragment's pattern. It then writes the counter text and its spoken description and asks the
 * fragment to refresh.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class MaxLengthTextWatcher implements TextWatcher {

    public final PaymentFragment2 fragment;

    public MaxLengthTextWatcher(PaymentFragment2 paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs before every edit, so the fragment holds the text exactly as it was just before the
        // latest change.
        PaymentFragment2.setPendingText(this.fragment, charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.warning(PaymentFragment2.getLabel(this.fragment), StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x7f7f), (short) (KeyProvider3.nextInt() ^ 0x3bb9)));
        String text = editable.toString();
        // Length is read from the reference field rather than the editable, so this watcher
        // belongs on that field. An over-long entry is replaced wholesale, and all later steps are
        // skipped.
        if (PaymentFragment2.getReferenceField(this.fragment).getText().toString().length() > PaymentFragment2.getSettings(this.fragment).getMaxLength()) {
            String previous = PaymentFragment2.getAccountName(this.fragment);
            PaymentFragment2.getReferenceField(this.fragment).setText(previous);
            PaymentFragment2.getReferenceField(this.fragment).setSelection(PaymentFragment2.getReferenceField(this.fragment).getText().length());
            return;
        }
        int length = text.length();
        // Blank text skips matching entirely. For example, if the pattern allowed only digits,
        // typing a letter after "12" would trim the text back to "12".
        if (!AppUtils2.isBlank(text) && !Pattern.matches(PaymentFragment2.getImagePath(this.fragment), text)) {
            // Drop trailing characters until the text matches the allowed pattern
            while (!Pattern.matches(PaymentFragment2.getImagePath(this.fragment), text)) {
                text = text.substring(0, length - 1);
                length = text.length();
            }
            // setText inside afterTextChanged re-enters this watcher, which then sees matching
            // text and does no trimming.
            PaymentFragment2.getReferenceField(this.fragment).setText(text);
            PaymentFragment2.getReferenceField(this.fragment).setSelection(length);
        }
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff81a0);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            count++;
        }
        // Counter text is the remaining count, then the separator built above, then the maximum.
        // For example, a maximum of 18 with 5 characters entered gives 13, the separator and 18.
        PaymentFragment2.getMsgCounter(this.fragment).setText(new StringBuilder().append(PaymentFragment2.getSettings(this.fragment).getMaxLength() - PaymentFragment2.getReferenceField(this.fragment).getText().toString().length()).append(new String(codes, 0, count)).append(PaymentFragment2.getSettings(this.fragment).getMaxLength()).toString());
        int remaining = PaymentFragment2.getSettings(this.fragment).getMaxLength() - PaymentFragment2.getReferenceField(this.fragment).getText().toString().length();
        // Remaining counts of 1, 0 or below take the second branch, which has its own description
        // suffix.
        if (remaining > 1) {
            short descriptionKey = (short) (SeedGenerator.seedInt() ^ 0xffffbd0c);
            int[] descriptionCodes = new int["".length()];
            CharReader descriptionReader = new CharReader("");
            int descriptionCount = 0;
            while (descriptionReader.hasNext()) {
                int codePoint = descriptionReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                descriptionCodes[descriptionCount] = type.decodeChar(descriptionKey + descriptionKey + descriptionKey + descriptionCount + type.cipherKey(codePoint));
                descriptionCount++;
            }
            PaymentFragment2.getMsgCounter(this.fragment).setContentDescription(new StringBuilder().append(remaining).append(new String(descriptionCodes, 0, descriptionCount)).toString());
        } else {
            short descriptionKey = (short) (KeyProvider3.nextInt() ^ 0x6469);
            int[] descriptionCodes = new int["".length()];
            CharReader descriptionReader = new CharReader("");
            int descriptionCount = 0;
            while (descriptionReader.hasNext()) {
                int codePoint = descriptionReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                descriptionCodes[descriptionCount] = type.decodeChar(type.cipherKey(codePoint) - (descriptionKey + descriptionKey + descriptionCount));
                descriptionCount++;
            }
            PaymentFragment2.getMsgCounter(this.fragment).setContentDescription(new StringBuilder().append(remaining).append(new String(descriptionCodes, 0, descriptionCount)).toString());
        }
        // Reached on every pass that is not reverted for length, so the refresh sees the final
        // text.
        PaymentFragment2.triggerRefresh(this.fragment);
    }
}
