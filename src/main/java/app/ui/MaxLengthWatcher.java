/*
 * After each edit, cuts the owner fragment's message editor back to the payment data's maximum
 * length and shows how many characters remain in the counter view. Each edit also logs a warning
 * under the fragment's log tag.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class MaxLengthWatcher implements TextWatcher {

    public final IntlPaymentFragment owner;

    public MaxLengthWatcher(IntlPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String tag = IntlPaymentFragment.getLogTag(owner);
        short key = (short) (KeyProvider.nextInt() ^ 0xffffeda9);
        short offset = (short) (KeyProvider.nextInt() ^ 0xfffff4ec);
        // The warning text is built one code point at a time: each point goes through its
        // CharMapper after the key and its position are added and the offset is subtracted, into
        // an array sized from the source string.
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromValue(key + index + mapper.toValue(codePoint) - offset);
            index++;
        }
        Logger2.warning(tag, new String(codes, 0, index));
        // Text longer than the limit keeps only its first getMaxLength characters. The setText
        // call runs this watcher again, and that nested pass finds the text within the limit.
        if (IntlPaymentFragment.getMessageEditor(owner).getText().toString().length() > IntlPaymentFragment.getPaymentData(owner).getMaxLength())
            IntlPaymentFragment.getMessageEditor(owner).setText(IntlPaymentFragment.getMessageEditor(owner).getText().toString().substring(0,
                    IntlPaymentFragment.getPaymentData(owner).getMaxLength()));
        // The counter shows the limit minus the current length, so a limit of 140 with 25
        // characters typed shows 115.
        IntlPaymentFragment.getMsgCounter(owner).setText(String.valueOf(IntlPaymentFragment.getPaymentData(owner).getMaxLength() -
                IntlPaymentFragment.getMessageEditor(owner).getText().toString().length()));
    }
}
