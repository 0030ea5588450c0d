/*
 * Handles editor actions in the request screen's recipient field. Every action is logged as a
 * warning together with its id. On Done, the dropdown is hidden and non-blank text is checked.
 * Text that PhoneNumbers.isNationalNumber accepts is added as a recipient; other text clears the
 * invalid entry and resets the hint. In both cases the text is stored as the pending contact. The
 * method returns true for every action, so the editor's default handling never runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MakeRequestActivity presenter;

    public SearchEditorActionListener(MakeRequestActivity makeRequestActivity) {
        this.presenter = makeRequestActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The message is a built prefix, then the action id, then a second built string, then the
        // constant 6. It is logged under a built tag.
        StringBuilder builder = new StringBuilder();
        short key = (short) (KeyOffset.get() ^ 0x29c9);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[count] = type.decodeChar(key + key + key + count + type.cipherKey(c));
            count++;
        }
        String message = builder.append(new String(codes, 0, count)).append(actionId)
                .append(StringDecoder.decodeWithKey("", (short) (KeyOffset.get() ^ 0x4d54)))
                .append(6).toString();
        String tag = StringDecoder.decodeFromKey("", (short) (KeyBase.get() ^ 0xffffdaaa));
        LogUtil.warning(tag, message);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A second warning, built here, is logged only for Done.
            short doneKey = (short) (KeyOffset.get() ^ 0x286b);
            int[] doneCodes = new int["".length()];
            CharReader doneReader = new CharReader("");
            int doneCount = 0;
            while (doneReader.hasNext()) {
                int c = doneReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                doneCodes[doneCount] = type.decodeChar(type.cipherKey(c) - (doneKey + doneCount));
                doneCount++;
            }
            LogUtil.warning(tag, new String(doneCodes, 0, doneCount));
            MakeRequestActivity.setDropdownVisible(this.presenter, false);
            // If the text is null or blank after trimming, recipient handling is skipped; the
            // dropdown has already been hidden either way.
            if (!(textView == null || textView.getText().toString().trim().length() <= 0)) {
                if (PhoneNumbers.isNationalNumber(textView.getText().toString().trim())) {
                    // The same trimmed text is passed as both arguments.
                    MakeRequestActivity.addRecipientEntry(this.presenter, textView.getText().toString().trim(), textView.getText().toString().trim());
                } else {
                    MakeRequestActivity.clearInvalidEntry(this.presenter);
                    MakeRequestActivity.resetContactHint(this.presenter);
                }
                // The pending contact is set whether or not the number was accepted, so a rejected
                // entry is cleared from the field but still kept as pending.
                MakeRequestActivity.setPendingContact(this.presenter, textView.getText().toString().trim());
            }
        }
        return true;
    }
}
