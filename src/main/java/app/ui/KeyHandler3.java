/*
 * Key listener for CreateQrActivity that logs every key code as a warning. On Enter it calls
 * handleEnter and then getCode on the activity and consumes the event; other keys are left to the
 * view.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class KeyHandler3 implements View.OnKeyListener {
    public final CreateQrActivity panel;
    public KeyHandler3(CreateQrActivity panel) {
        this.panel = panel;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The message is a StringDecoder result with the numeric key code appended.
        String msg = StringDecoder.decodeAdditive("", (short) (RandomSource2.nextRandomInt() ^ 0x6fb7), (short) (RandomSource2.nextRandomInt() ^ 0x77ce)) + keyCode;
        LogUtil.warning(StringDecoder.decodeMixed("hnil", (short) (RandomSource.nextInt() ^ 0xfffffbba), (short) (RandomSource.nextInt() ^ 0xffff8660)), msg);
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            CreateQrActivity.handleEnter(panel);
            CreateQrActivity.getCode(panel);
            // Returning true marks the key as consumed, so the view does not also handle Enter.
            return true;
        }
        return false;
    }
}
