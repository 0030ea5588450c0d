/*
 * Watches the target amount field of IntlPaymentFragment. Only onTextChanged does any work; the
 * before and after hooks are empty. On every change it logs a warning, leaves source mode when the
 * target field is focused, strips a leading prefix character, and has the fragment recompute the
 * source amount and the amount state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class PrefixTextWatcher2 implements TextWatcher {
    public final IntlPaymentFragment owner;

    public PrefixTextWatcher2(IntlPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The warning's tag and message are both computed at runtime.
        String logTag = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x76a2));
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x925);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (shift + index));
            index++;
        }
        String logMessage = new String(codes, 0, index);
        LogUtil.warning(logTag, logMessage);

        // hasFocus and isFocused are both checked, so either signal marks the target as the field
        // being edited.
        if (IntlPaymentFragment.getTargetEditText(owner).hasFocus() || IntlPaymentFragment.getTargetEditText(owner).isFocused()) {
            IntlPaymentFragment.setSourceMode(owner, false);
        }

        // The target text drives the source amount only while the target field has focus.
        if (IntlPaymentFragment.getTargetEditText(owner).hasFocus()) {
            if (IntlPaymentFragment.getTargetEditText(owner).getText().toString().trim().length() > 0) {
                String text = IntlPaymentFragment.getTargetEditText(owner).getText().toString().trim();
                // The prefix is built at runtime by shifting each character by twice a seeded
                // value plus its index.
                short prefixShift = (short) (SeedGenerator2.nextInt() ^ 0x3668);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixIndex = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharMapper mapper = CharMapper.of(ch);
                    prefixCodes[prefixIndex] = mapper.fromCode(prefixShift + prefixShift + prefixIndex + mapper.toCode(ch));
                    prefixIndex++;
                }
                // Drop the first character when the text starts with the prefix and more follows it
                if (text.startsWith(new String(prefixCodes, 0, prefixIndex)) && IntlPaymentFragment.getTargetEditText(owner).getText().toString().trim().length() > 1) {
                    // setText notifies this watcher again with the shortened text. The check
                    // therefore repeats until the text no longer starts with the prefix or is one
                    // character long.
                    IntlPaymentFragment.getTargetEditText(owner).setText(IntlPaymentFragment.getTargetEditText(owner).getText().toString().trim().substring(1));
                    // Moves the cursor to the end. The position is the trimmed length, which never
                    // passes the end of the text.
                    IntlPaymentFragment.getTargetEditText(owner).setSelection(IntlPaymentFragment.getTargetEditText(owner).getText().toString().trim().length());
                }
            }

            // The untrimmed target text is copied as the source amount text before the source is
            // recomputed from the target.
            IntlPaymentFragment.setSourceAmountText(owner, IntlPaymentFragment.getTargetEditText(owner).getText().toString());
            IntlPaymentFragment.triggerUpdateSourceFromTarget(owner);
        }
        // Runs on every change, whether or not the target field has focus.
        IntlPaymentFragment.triggerUpdateAmountState(owner);
    }
}
