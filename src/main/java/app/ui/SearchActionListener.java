/*
 * Handles editor actions from a text field on a CreateQrActivity. When the action is
 * IME_ACTION_DONE, it hides the keyboard for that activity, builds a tag and a message by shifting
 * each code point of string literals, and writes both to the debug log. It always returns false,
 * so the event is not marked as consumed and the field's default handling for the action still
 * runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchActionListener implements TextView.OnEditorActionListener {

    public final CreateQrActivity searchView;

    public SearchActionListener(CreateQrActivity searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CreateQrActivity.hideKeyboardFor(searchView);
            // Decode the event tag.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8387);
            int[] codes = new int["quno".length()];
            CodePointIterator iterator = new CodePointIterator("quno");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each output value is the input value plus twice the key plus its position, so
                // the shift grows by one per character.
                codes[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
                index++;
            }
            String tag = new String(codes, 0, index);
            // Decode the event text.
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x37b5);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x5550);
            int[] messageCodes = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageIndex = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // The shift runs the other way from the tag: each value drops by offset, shift and
                // its position.
                messageCodes[messageIndex] = codec.fromValue(codec.toValue(codePoint) - (offset + messageIndex) - shift);
                messageIndex++;
            }
            LogUtil.debug(tag, new String(messageCodes, 0, messageIndex));
        }
        return false;
    }
}
