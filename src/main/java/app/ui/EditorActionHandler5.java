/*
 * On the Done editor action, formats the fragment's target amount, moves focus to its pay button,
 * hides the keyboard, and then logs a warning whose tag and message are each decoded from a
 * literal. Other action IDs do nothing. The listener always returns false, so the action is never
 * reported as consumed and the TextView's default handling still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionHandler5 implements TextView.OnEditorActionListener {
    /**
     * The fragment whose static helpers are called; it is set once, at construction.
     */
    public final IntlPaymentFragment searchField;

    public EditorActionHandler5(IntlPaymentFragment intlPaymentFragment) {
        this.searchField = intlPaymentFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            IntlPaymentFragment.triggerFormatTargetAmount(this.searchField);
            IntlPaymentFragment.getPayButton(this.searchField).requestFocus();
            IntlPaymentFragment.triggerHideKeyboard(this.searchField);
            // The tag shift subtracts key plus the index and adds the offset, while the message
            // loop below adds key plus the index and subtracts its offset.
            short tagKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFAF9F);
            short tagOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFAB5E);
            int[] tagChars = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                tagChars[tagLength] = mapper.fromCode(mapper.toCode(codePoint) - (tagKey + tagLength) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            short messageKey = (short) (RandomSource2.nextRandomInt() ^ 0x26E7);
            short messageOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4D73);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                messageChars[messageLength] = mapper.fromCode(messageKey + messageLength + mapper.toCode(codePoint) - messageOffset);
                messageLength++;
            }
            LogUtil.warning(tag, new String(messageChars, 0, messageLength));
        }
        return false;
    }
}
