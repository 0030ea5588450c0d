/*
 * Listens for key presses on a view of the request screen and logs each key code. On Enter it
 * calls the host's resetAmount and then amountChanged and consumes the key. Any other key is left
 * for the view to handle.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener implements View.OnKeyListener {
    public final MakeRequestActivity host;

    public EnterKeyListener(MakeRequestActivity host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // The log message is a decoded prefix followed by the numeric key code.
        String log = StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffff9b67)) + keyCode;
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x1103);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        // decode the obfuscated log tag
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This decoder adds the shift and the index instead of subtracting them; for shift 3
            // at index 1 the code rises by 4.
            codes[count] = codec.fromCode(shift + count + codec.toCode(codePoint));
            count++;
        }
        LogUtil.warning(new String(codes, 0, count), log);

        // Returning true consumes the key. Both the down and the up events for Enter reach this
        // branch, since the event action isn't checked.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            MakeRequestActivity.resetAmount(host);
            MakeRequestActivity.amountChanged(host);
            return true;
        }

        return false;
    }
}
