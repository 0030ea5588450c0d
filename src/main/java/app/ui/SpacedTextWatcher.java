/*
 * Formats an EditText after every edit by stripping separators, regrouping the raw text and
 * writing it back, then placing the cursor in the nested callback that the write-back triggers.
 * The cursor arithmetic assumes one separator after every four raw characters, so formatted
 * positions map to raw ones by a factor of 4/5. The fields carry state from the outer pass, which
 * computes rawCursor and removedCount, to the nested pass, which uses them for setSelection.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Regroups the text of an EditText with separators and keeps the cursor in place.
 */
public class SpacedTextWatcher implements TextWatcher {

    private EditText editText;
    private boolean selfEditing = false;
    private int rawCursor = 0;
    private int removedCount = 0;

    private int previousLength;


    public SpacedTextWatcher(EditText editText) {
        if (editText == null) throw new IllegalArgumentException();
        this.editText = editText;
    }

    /** True while the watcher is rewriting the text itself, so other watchers can let the edit pass. */
    public boolean isPaused() {
        return selfEditing;
    }

    private boolean isGroupBoundary(int index) {
        // Because 4 and 5 share no factor, this holds exactly when index + 1 is a multiple of 5:
        // indexes 4, 9, 14, the formatted positions of separators.
        return (index + 1) * 4 % 5 == 0;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nested pass from the replace below: the cursor goes back to rawCursor plus one separator
        // per full group of four, e.g. rawCursor 6 gives position 7.
        if (selfEditing) {
            if (removedCount > 0) {
                int lengthDiff = s.length() - (rawCursor + rawCursor / 4 + removedCount);
                if (lengthDiff == 0) {
                    editText.setSelection(rawCursor + rawCursor / 4 + removedCount);
                } else {
                    editText.setSelection(rawCursor + rawCursor / 4);
                }
            } else {
                editText.setSelection(rawCursor + rawCursor / 4);
            }

            selfEditing = false;
            removedCount = 0;
            return;
        }

        int sourceLength = s.length();
        int cursorPosition = editText.getSelectionStart();
        String str = s.toString().replace(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 6095), (short) (SeedGenerator2.nextInt() ^ 6832)), "");

        // Converts the formatted cursor c to a raw index by rounding 4c/5 up: c = 7 gives 28/5 = 5
        // remainder 3, so rawCursor is 6.
        rawCursor = cursorPosition * 4 / 5;
        if (cursorPosition * 4 % 5 != 0) {
            rawCursor += 1;
        }

        // Shorter text with the cursor at a separator position means a separator was deleted, so
        // the raw character before it goes too: cursor 4 gives rawCursor 4, the raw character at
        // index 3 is cut and rawCursor becomes 3.
        if (sourceLength < previousLength && isGroupBoundary(cursorPosition)) {
            str = str.substring(0, rawCursor - 1) + str.substring(rawCursor);
            rawCursor -= 1;
            removedCount = 1;
        }

        short key = (short) (SeedGenerator2.nextInt() ^ 15404);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
            index++;
        }
        String prefix = new String(chars, 0, index);
        short infixKey = (short) (SeedSource.nextSeed() ^ 39361);
        int[] infixChars = new int["".length()];
        CharCursor infixCursor = new CharCursor("");
        int infixIndex = 0;
        while (infixCursor.hasNext()) {
            int ch = infixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            infixChars[infixIndex] = codec.fromCode(infixKey + infixKey + infixKey + infixIndex + codec.toCode(ch));
            infixIndex++;
        }
        String message = new StringBuilder().append(prefix).append(new String(infixChars, 0, infixIndex)).append(s.length()).toString();
        LogUtil.warning(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 54873)), message);

        str = str.replaceAll(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 8407)), StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 50304)));
        // The formatted length is kept for the next call's deletion test.
        previousLength = str.length();

        // && binds tighter than ||, so the text is rewritten whenever the cursor is not at the
        // end, or when formatting changed the length and the edited text is shorter than the new
        // formatted text.
        if (str.length() != s.length() && sourceLength < previousLength || cursorPosition != sourceLength) {
            // The flag is set before replace because replace calls afterTextChanged again, and
            // that nested call must take the cursor branch instead of formatting once more.
            selfEditing = true;
            s.replace(0, s.length(), str);
        }
    }

    public boolean getSelfEditing() {
        return selfEditing;
    }
}
