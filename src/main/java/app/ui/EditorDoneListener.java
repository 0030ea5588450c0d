/*
 * Editor listener for the amount screen. On the Next action it validates the amount, moves focus
 * to the message editor and logs a warning whose tag and text are derived at run time. It always
 * returns false, so the framework's own handling of the action still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorDoneListener implements TextView.OnEditorActionListener {

    public final SelectAmountActivity2 owner;

    public EditorDoneListener(SelectAmountActivity2 selectAmountActivity) {
        this.owner = selectAmountActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;

        // Any other action, such as Done, is ignored here.
        if (i == EditorInfo.IME_ACTION_NEXT) {
            SelectAmountActivity2.validateAmount(owner);

            SelectAmountActivity2.getMsgEditor(owner).requestFocus();

            short key = (short) (KeySeed.value() ^ 0x68e4);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                // The log tag moves each code point down by three times the key plus its position.
                codes[index] = mapper.encode(mapper.decode(codePoint) - (key + key + key + index));
                index++;
            }
            LogUtil.warning(new String(codes, 0, index),
                    StringDecoder.decryptAdd("", (short) (MaskSeed.value() ^ 0x5230)));
        }

        return handled;
    }

}
