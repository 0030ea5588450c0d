/*
 * Text listener for the source-amount field of SelectAmountActivity2: on each change it logs,
 * stores the trimmed text and, while the field has focus, flags recalculation, may strip a leading
 * prefix, may reject a keystroke above the maximum amount, and converts the source amount to the
 * target. Validation runs after every change, focused or not.
 */
package app.ui;

import android.text.Editable;
import android.util.Log;
import android.text.TextWatcher;

import java.math.BigDecimal;

public class AmountTextWatcher3 implements TextWatcher {
    public final SelectAmountActivity2 amountField;

    public AmountTextWatcher3(SelectAmountActivity2 amountField) {
        this.amountField = amountField;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Builds the log tag one code point at a time through CharCodec, using a key from
        // RandomSource; the message below is built the same way with a SeedGenerator key.
        short tagKey = (short) (RandomSource.nextInt() ^ 0xffffba3f);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int c = tagCursor.next();
            CharCodec codec = CharCodec.of(c);
            tagCodes[tagLength] = codec.encode(tagKey + tagLength + codec.decode(c));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        short messageKey = (short) (SeedGenerator.seedInt() ^ 0xfffffb98);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int c = messageCursor.next();
            CharCodec codec = CharCodec.of(c);
            messageCodes[messageLength] = codec.encode(codec.decode(c) - (messageKey + messageLength));
            messageLength++;
        }
        // Logs at error level on every change, before any field handling.
        Log.e(tag, new String(messageCodes, 0, messageLength));

        // Stores the trimmed text first so that every later check in this call reads the current
        // input.
        SelectAmountActivity2.setSourceText(amountField, SelectAmountActivity2.getSrcEditText(amountField).getText().toString().trim());
        if (SelectAmountActivity2.getSrcEditText(amountField).hasFocus() || SelectAmountActivity2.getSrcEditText(amountField).isFocused()) {
            SelectAmountActivity2.setShouldRecalculate(amountField, true);
            SelectAmountActivity2.setSourceCurrencyCode(amountField, SelectAmountActivity2.getSrcEditText(amountField).getText().toString().trim());
        }
        if (SelectAmountActivity2.getSrcEditText(amountField).hasFocus()) {
            // Drops the first character when the text begins with the string below and has at
            // least two characters; a one-character text is left as typed.
            if (SelectAmountActivity2.getSourceText(amountField).length() > 0 && SelectAmountActivity2.getSourceText(amountField).startsWith(StringDecryptor.decryptAndOr("",(short) (RandomSource2.nextRandomInt() ^ 0x28a8))) && SelectAmountActivity2.getSourceText(amountField).length() > 1) {
                SelectAmountActivity2.getSrcEditText(amountField).setText(SelectAmountActivity2.getSourceText(amountField).substring(1));
                // setText re-enters this listener synchronously, which stores the shortened text
                // again, so this length is the new text's and the cursor lands at the end.
                SelectAmountActivity2.getSrcEditText(amountField).setSelection(SelectAmountActivity2.getSourceText(amountField).length());

            }
            if (SelectAmountActivity2.getSourceText(amountField).length() > 1) {
                String sourceText = SelectAmountActivity2.getSourceText(amountField);
                // Derives the separator string with two SeedGenerator2 keys, in the same
                // per-character way as the log strings.
                short separatorKey = (short) (SeedGenerator2.nextInt() ^ 4733);
                short separatorOffset = (short) (SeedGenerator2.nextInt() ^ 30845);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int c = separatorCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    separatorCodes[separatorLength] = codec.encode(codec.decode(c) - (separatorKey + separatorLength) - separatorOffset);
                    separatorLength++;
                }
                // Only text without the separator goes through the maximum check; text containing
                // it skips the check.
                if (!sourceText.contains(new String(separatorCodes, 0, separatorLength))) {
                    // Compares the maximum against the text minus its last character. With a
                    // maximum of 100, "1005" gives 100, which is not above the maximum, so it is
                    // kept; "1500" gives 150, so the last digit is removed and the field becomes
                    // "150".
                    BigDecimal sourceAmount = new BigDecimal(SelectAmountActivity2.getSourceText(amountField).substring(0, SelectAmountActivity2.getSourceText(amountField).length() - 1));
                    if (SelectAmountActivity2.getMaxAmount(amountField).compareTo(sourceAmount) < 0) {
                        SelectAmountActivity2.getSrcEditText(amountField).setText(SelectAmountActivity2.getSourceText(amountField).substring(0, SelectAmountActivity2.getSourceText(amountField).length() - 1));
                        SelectAmountActivity2.getSrcEditText(amountField).setSelection(SelectAmountActivity2.getSourceText(amountField).length());
                    }
                }

            }
            // Conversion to the target amount only happens while the source field has focus, so
            // changes made without focus skip it.
            SelectAmountActivity2.callConvertSourceToTarget(amountField);
        }
        // Validation runs on every change, whatever the focus state.
        SelectAmountActivity2.runValidation(amountField);

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
