/*
 * Limits and tidies what is typed into PaymentMessageActivity's message field. Before each edit it
 * saves the current text, on each edit it refreshes the character counter, and after the edit it
 * either restores the saved text when a length limit is passed or trims the text until it matches
 * an allowed pattern, then capitalises the first letter.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class RegexInputWatcher implements TextWatcher {

    public final PaymentMessageActivity controller;

    public RegexInputWatcher(PaymentMessageActivity controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Saved before every change so afterTextChanged can roll back to it when an edit pushes
        // the text past the limit.
        PaymentMessageActivity.setPendingText(controller, charSequence.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        int length = charSequence.length();
        // The counter follows the raw length of each edit, including one that is about to be
        // rolled back.
        PaymentMessageActivity.getMessageEditText(controller).updateCounter(length);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String newText = editable.toString();
        // getMode serves as the maximum length here; an edit that exceeds it restores the saved
        // pre-edit text and returns early, so the capitalising step at the end is skipped on this
        // path.
        if(PaymentMessageActivity.getMessageEditText(controller).getText().toString().length() > PaymentMessageActivity.getMode(controller)) {
            String textTemp = PaymentMessageActivity.getPendingText(controller);
            PaymentMessageActivity.getMessageEditText(controller).setText(textTemp);
            // Puts the cursor at the end of the restored text rather than where setText leaves it.
            PaymentMessageActivity.getMessageEditText(controller).getEditText().setSelection(PaymentMessageActivity.getMessageEditText(controller).getText().length());
            return;
        }
        else {
            int sLength = newText.length();
            // Blank text skips the pattern check entirely.
            if (!AppUtils2.isBlank(newText)) {
                // decode the pattern of allowed input
                short key = (short) (RandomSource.nextInt() ^ 62507);
                // The allowed-input regex is built on every edit: each code point of the literal
                // is offset by three times the key plus its position, and only the index entries
                // actually written form the string.
                int[] patternChars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    patternChars[index] = mapper.fromValue(key + key + key + index + mapper.toValue(codePoint));
                    index++;
                }
                String allowedPattern = new String(patternChars, 0, index);
                if (!Pattern.matches(allowedPattern, newText)) {
                    // Drops one trailing character per pass until the whole text matches; for
                    // example "ab#" needs one pass if "ab" matches. The field is rewritten only
                    // when at least one character was removed.
                    while (!Pattern.matches(allowedPattern, newText)) {
                        newText = newText.substring(0, sLength-1);
                        sLength = newText.length();
                    }
                    PaymentMessageActivity.getMessageEditText(controller).setText(newText);
                    PaymentMessageActivity.getMessageEditText(controller).getEditText().setSelection(sLength);
                }
            }
        }

         /* uppercase the first letter */
        AppUtils2.uppercaseSingleLetter(PaymentMessageActivity.getMessageEditText(controller).getEditText());
    }
}
