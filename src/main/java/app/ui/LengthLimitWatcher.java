/*
 * Text watcher for CreateLineItemActivity that removes the last character when the edited text
 * starts with a built prefix or is longer than 70 characters. After that check it asks the
 * activity to refresh its add button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class LengthLimitWatcher implements TextWatcher {

    public final CreateLineItemActivity activity;

    public LengthLimitWatcher(CreateLineItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        short key = (short) (XorSeed.value() ^ 0x4ba7);
        short offset = (short) (XorSeed.value() ^ 0x79fa);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index) + offset);
            index++;
        }
        // Only one trailing character is deleted per call. Editing the Editable inside
        // afterTextChanged fires this method again, so pasted text of 72 characters becomes 71 and
        // then 70, where the length test stops matching.
        if (text.startsWith(new String(codes, 0, index)) || text.toString().length() > 70) {
            s.delete(text.length() - 1, text.length());
        }
        // Runs after every change, including the changes made by the trim above.
        CreateLineItemActivity.triggerUpdateAddButton(activity);
    }
}
