/*
 * Acts on key releases: releasing the back key sends the description field's text to the
 * activity's presenter.
 */
package app.ui;

import android.view.KeyEvent;

public class BackKeyListener implements KeyHandler2 {
    public final RequestAmountActivity host;

    public BackKeyListener(RequestAmountActivity host) {
        this.host = host;
    }

    @Override
    public boolean onKey(int i, KeyEvent keyEvent) {
        // Key presses and every key other than back (keycode 4) are not handled, so other handlers
        // still receive them.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != 4) {
            return false;
        }
        RequestAmountActivity.getPresenter(host).onDescriptionSubmitted(RequestAmountActivity.getDescriptionEdit(host).getInputText());
        return true;
    }
}
