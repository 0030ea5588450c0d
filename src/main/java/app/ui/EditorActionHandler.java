/*
 * Handles editor actions on the request screen's amount field. On every action it builds a
 * replacement text. Only on the IME Done action does it reset the owner's amount, log a warning,
 * and put the replacement into the field when the entry equals zero or cannot be parsed. It always
 * returns false, so the action is not reported as consumed and default handling still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.math.BigDecimal;

public class EditorActionHandler implements TextView.OnEditorActionListener {
    public final MakeRequestActivity owner;

    public EditorActionHandler(MakeRequestActivity screen) {
        this.owner = screen;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Decode the replacement text for the amount field
        short nextInt = (short) (RandomSource.nextInt() ^ -5114);
        // The replacement is built before the action check, so it is computed for every action,
        // not only Done. Each character's cipher value is shifted by twice the key plus its
        // position.
        int[] copyIndexKey = new int["".length()];
        CharReader reader = new CharReader("");
        int i;
        for (i = 0; reader.hasNext(); i++) {
            int nextCodePoint = reader.nextCodePoint();
            CodeUnitType forId = CodeUnitType.forCodePoint(nextCodePoint);
            copyIndexKey[i] = forId.decodeChar(nextInt + nextInt + i + forId.cipherKey(nextCodePoint));
        }
        String text = new String(copyIndexKey, 0, i);
        // Any other action id, such as Next or Search, skips the reset, the log and the
        // replacement.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            MakeRequestActivity.resetAmount(this.owner);
            // Decode the log tag
            short tagKey = (short) (SeedGenerator.seedInt() ^ -32449);
            short tagOffset = (short) (SeedGenerator.seedInt() ^ -17336);
            int[] tagChars = new int["AGBE".length()];
            CharReader tagReader = new CharReader("AGBE");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.nextCodePoint();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                tagChars[tagLength] = type.decodeChar(type.cipherKey(codePoint) - (tagKey + tagLength) - tagOffset);
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            // Decode the log message
            short messageKey = (short) (SeedGenerator.seedInt() ^ -30668);
            short messageOffset = (short) (SeedGenerator.seedInt() ^ -27302);
            int[] messageChars = new int["".length()];
            CharReader messageReader = new CharReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.nextCodePoint();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                messageChars[messageLength] = type.decodeChar(messageKey + messageLength + type.cipherKey(codePoint) + messageOffset);
                messageLength++;
            }
            LogUtil.warning(tag, new String(messageChars, 0, messageLength));
            try {
                // compareTo is used instead of equals because BigDecimal.equals also compares
                // scale, so "0.00" would not equal ZERO. compareTo treats 0, 0.0 and 0.00 alike. A
                // blank field fails the length check and is left as it is.
                if (MakeRequestActivity.getAmountInput(this.owner).getText().toString().trim().length() > 0 && new BigDecimal(MakeRequestActivity.getAmountInput(this.owner).getText().toString()).compareTo(BigDecimal.ZERO) == 0) {
                    MakeRequestActivity.getAmountInput(this.owner).setText(text);
                }
            } catch (Exception e) {
                // Text that BigDecimal cannot parse, such as "12a" or "1,5", throws and lands
                // here, so it is replaced too and the exception is reported. " 5 " also lands
                // here, because only the length check trims.
                MakeRequestActivity.getAmountInput(this.owner).setText(text);
                LogUtil.reportException(e);
            }
        }
        return false;
    }
}
