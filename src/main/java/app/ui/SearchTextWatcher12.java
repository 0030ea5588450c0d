/*
 * Reacts to edits in IntlPaymentFragment's source amount field. On each change it logs a warning
 * and switches the fragment into source mode when the field is focused. For non-blank focused
 * input it strips a leading prefix, stores the text in the fragment and asks for the target amount
 * to be synced. The amount state update runs on every change, and the before and after callbacks
 * do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher12 implements TextWatcher {
    public final IntlPaymentFragment fragment;

    public SearchTextWatcher12(IntlPaymentFragment intlPaymentFragment) {
        this.fragment = intlPaymentFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Tag and message are rebuilt from fresh seeds on every change before logging.
        short tagSeed = (short)(RandomSource2.nextRandomInt() ^ 0x67fb);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagSeed + tagSeed + tagSeed + tagLength));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        short messageSeed = (short)(RandomSource.nextInt() ^ 0xffffe5c8);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            messageChars[messageLength] = codec.fromIndex(messageSeed + messageSeed + messageSeed + messageLength + codec.toIndex(codePoint));
            messageLength++;
        }
        LogUtil.warning(tag, new String(messageChars, 0, messageLength));
        // Either focus check counts as the user editing this field; source mode is only switched
        // on here, never off.
        if (IntlPaymentFragment.getSourceEditText(this.fragment).hasFocus() || IntlPaymentFragment.getSourceEditText(this.fragment).isFocused()) {
            IntlPaymentFragment.setSourceMode(this.fragment, true);
        }
        // Changes made while this field lacks focus skip the prefix handling and the target sync,
        // and only update the amount state.
        if (IntlPaymentFragment.getSourceEditText(this.fragment).hasFocus()) {
            if (IntlPaymentFragment.getSourceEditText(this.fragment).getText().toString().trim().length() > 0) {
                String trimmed = IntlPaymentFragment.getSourceEditText(this.fragment).getText().toString().trim();
                short prefixSeed = (short)(RandomSource2.nextRandomInt() ^ 0x618c);
                int[] prefixChars = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    prefixChars[prefixLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefixSeed + prefixSeed + prefixLength));
                    prefixLength++;
                }
                // Only one char is dropped, and only when more than one trimmed char is left, so a
                // three-char trimmed text starting with the prefix keeps its last two chars.
                if (trimmed.startsWith(new String(prefixChars, 0, prefixLength)) && IntlPaymentFragment.getSourceEditText(this.fragment).getText().toString().trim().length() > 1) {
                    // setText re-runs this watcher with the shortened text, and the cursor is then
                    // moved to the end.
                    IntlPaymentFragment.getSourceEditText(this.fragment).setText(IntlPaymentFragment.getSourceEditText(this.fragment).getText().toString().trim().substring(1));
                    IntlPaymentFragment.getSourceEditText(this.fragment).setSelection(IntlPaymentFragment.getSourceEditText(this.fragment).getText().toString().trim().length());
                }
                // The stored value is the untrimmed text, while the checks above use the trimmed
                // text.
                IntlPaymentFragment.setSourceAmountText(this.fragment, IntlPaymentFragment.getSourceEditText(this.fragment).getText().toString());
            }
            // The sync still runs when the field is blank, so clearing it updates the target too.
            IntlPaymentFragment.triggerSyncTargetAmount(this.fragment);
        }
        IntlPaymentFragment.triggerUpdateAmountState(this.fragment);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
