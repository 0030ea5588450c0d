/*
 * Enforces a length limit and a character pattern on the payment message field, then refreshes its
 * counter. beforeTextChanged saves the prior text into the activity's pending text.
 * afterTextChanged restores that saved text when the new input is longer than the limit from
 * getMode or ends in a disallowed character; otherwise it writes the used-of-limit counter and a
 * remaining-characters description. onTextChanged separately passes the raw UTF-16 length to the
 * field's updateCharCount. Both rollbacks rely on beforeTextChanged having run first for the same
 * edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class CharacterCountWatcher implements TextWatcher {
    public final PaymentMessageActivity editor;

    public CharacterCountWatcher(PaymentMessageActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        int len = input.length();
        int codePointCount = input.codePointCount(0, len);
        // Text equal to the saved text, ignoring case, skips both checks and only refreshes the
        // counter.
        if (!input.equalsIgnoreCase(PaymentMessageActivity.getPendingText(this.editor))) {
            // The limit is counted in code points, so a surrogate pair counts as one; with a limit
            // of 140, input of 141 code points restores the saved text and moves the cursor to its
            // end.
            if (Character.codePointCount(input, 0, len) > PaymentMessageActivity.getMode(this.editor)) {
                PaymentMessageActivity.getMessageEditText(this.editor).setText(PaymentMessageActivity.getPendingText(this.editor));
                PaymentMessageActivity.getMessageEditText(this.editor).getInput().setSelection(
                        PaymentMessageActivity.getMessageEditText(this.editor).getText().length());
                return;
            }

            if (!AppUtils2.isBlank(input)) {
                // Only the last UTF-16 unit is inspected, so for a trailing surrogate pair this is
                // the low surrogate.
                char last = input.charAt(len - 1);
                int type = Character.getType(last);
                String lastChar = input.substring(len - 1, len);

                try {
                    // If the conversion throws, the exception is reported and the plain
                    // one-character substring is matched instead.
                    lastChar = new String(lastChar.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_16);
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }

                String allowedPattern = StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x1307));
                boolean lastMatches = Pattern.matches(allowedPattern, lastChar);
                // Type 19 is Character.SURROGATE and 28 is Character.OTHER_SYMBOL, so surrogate
                // halves and other symbols are kept even when the pattern does not match.
                if (!lastMatches && type != 19 && type != 28) {
                    String backup = PaymentMessageActivity.getPendingText(this.editor);

                    // Cuts the saved text shorter until the whole of it matches the allowed
                    // pattern; the result becomes the field's text with the cursor at its end.
                    while (!Pattern.matches(allowedPattern, backup)) {
                        int end = codePointCount - 1;
                        backup = backup.substring(0, end);
                        codePointCount = len;
                    }

                    PaymentMessageActivity.getMessageEditText(this.editor).setText(backup);
                    PaymentMessageActivity.getMessageEditText(this.editor).getInput().setSelection(
                            PaymentMessageActivity.getMessageEditText(this.editor).getText().length());
                    return;
                }
            }
        }

        // The counter shows code points used against the limit, for example 12 and 140, in the
        // layout given by the string resource.
        String charCount = this.editor.getString(R.string.p2p_message_entry_after_text_change_char_count, new Object[]{String.valueOf(codePointCount), String.valueOf(PaymentMessageActivity.getMode(this.editor))});
        PaymentMessageActivity.getMessageEditText(this.editor).getCounterView().setText(charCount);
        // The remaining count picks the accessible description: with a limit of 140, 138 used
        // leaves 2 and uses the plural string, while 139 used leaves 1 and uses the singular one,
        // as does any value of 1 or less.
        int remaining = PaymentMessageActivity.getMode(this.editor) - codePointCount;
        if (remaining > 1) {
            charCount = this.editor.getString(R.string.p2p_characters_left, new Object[]{remaining});
            PaymentMessageActivity.getMessageEditText(this.editor).getCounterView().setContentDescription(charCount);
        } else {
            charCount = this.editor.getString(R.string.p2p_character_left, new Object[]{remaining});
            PaymentMessageActivity.getMessageEditText(this.editor).getCounterView().setContentDescription(charCount);
        }

        // Runs only for changes that were not rolled back above.
        AppUtils2.uppercaseSingleLetter(PaymentMessageActivity.getMessageEditText(this.editor).getInput());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Keeps a copy of the text before the edit; afterTextChanged restores from this copy.
        PaymentMessageActivity.setPendingText(this.editor, charSequence.toString());
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // This is the UTF-16 length, which differs from the code-point count shown in the counter
        // text when the text holds surrogate pairs.
        int length = sequence.length();
        PaymentMessageActivity.getMessageEditText(this.editor).updateCharCount(length);
    }
}
