/*
 * Handles key events so that pressing Enter moves focus to the next field and then submits the
 * request form.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener3 implements View.OnKeyListener {
    public final MakeRequestActivity activity;

    public EnterKeyListener3(MakeRequestActivity paymenac) {
        this.activity = paymenac;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any other key returns false, which leaves the event to the view's default handling.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        MakeRequestActivity.getNextField(this.activity).requestFocus();
        MakeRequestActivity.submitForm(this.activity);
        // Returning true marks the Enter event as consumed.
        return true;
    }
}
