/*
 * Runs the location search when the keyboard's search action fires or when an Enter key-down event
 * arrives, consuming those events and leaving all others unhandled.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionHandler2 implements TextView.OnEditorActionListener {
    public final LocationSearchActivity host;

    public EditorActionHandler2(LocationSearchActivity contacts) {
        this.host = contacts;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter key-up events also return false here.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        LocationSearchActivity.triggerSearch(this.host);
        return true;
    }
}
