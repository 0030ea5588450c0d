/*
 * Shows the keyboard controller's soft keyboard immediately for a view that gains focus and hides
 * it as soon as focus is lost.
 */
package app.ui;

import android.view.View;

public class FocusListener2 implements View.OnFocusChangeListener {
    public final KeyboardController owner;

    public FocusListener2(KeyboardController controller) {
        this.owner = controller;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.owner.showImmediately(view);
        } else {
            this.owner.hideImmediately();
        }
    }
}
