/*
 * Moves input from the first code field to the second. When the first field has focus and holds
 * non-blank text while the second is blank, focus passes to the second field. That field's text is
 * then replaced with a string built by the codec loop.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class FocusAdvanceWatcher4 implements TextWatcher {

    public final EnterCodeActivity owner;

    public FocusAdvanceWatcher4(EnterCodeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (EnterCodeActivity.getEntryOne(owner).hasFocus() && !AppUtils2.isBlank(EnterCodeActivity.getEntryOne(owner).getText().toString())
                && AppUtils2.isBlank(EnterCodeActivity.getEntryTwo(owner).getText().toString())) {
            EnterCodeActivity.getEntryTwo(owner).requestFocus();
            EditText entryTwo = EnterCodeActivity.getEntryTwo(owner);
            // The replacement text is built one code point at a time through CharCodec, adding the
            // key twice plus the index.
            short key = (short) (MaskSource.value() ^ 0xffffc9d4);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[i] = codec.fromValue(key + key + i + codec.toValue(codePoint));
                i++;
            }
            entryTwo.setText(new String(codes, 0, i));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
