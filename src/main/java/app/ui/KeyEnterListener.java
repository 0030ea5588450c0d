/*
 * Handles key events on a TopUpEntryActivity view: it logs each key code as a warning, and for
 * Enter it hides the keyboard and formats the amount.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class KeyEnterListener implements View.OnKeyListener {
    public final TopUpEntryActivity owner;

    public KeyEnterListener(TopUpEntryActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String message = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6ff8)) + keyCode;
        LogUtil.warning(StringDecryptor.decryptOffset("", (short) (SeedProvider.value() ^ 0xffffc55d)), message);
        // The event action is not checked, so both the down and the up event of one Enter press
        // run this branch.
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            TopUpEntryActivity.hideKeyboardFor(owner);
            TopUpEntryActivity.triggerAmountFormat(owner);
            // Returning true consumes Enter; other keys return false so the view still handles
            // them.
            return true;
        }

        return false;
    }
}
