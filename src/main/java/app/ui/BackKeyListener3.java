/*
 * Key handler that, when the back key is released, submits the host's current CVV text to its
 * presenter with false and consumes the event.
 */
package app.ui;

import android.view.KeyEvent;

public class BackKeyListener3 implements KeyHandler2 {
    public final ReviewTopupActivity host;

    public BackKeyListener3(ReviewTopupActivity host) {
        this.host = host;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Key-down events and every other key return false, so other handlers still get them.
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        ReviewTopupActivity.getPresenter(this.host).onCvvSubmitted(ReviewTopupActivity.getCvvInput(this.host).getEnteredText().toString(), false);
        return true;
    }
}
