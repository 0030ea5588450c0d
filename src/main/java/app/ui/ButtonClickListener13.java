/*
 * Click listener that dismisses the dialog of the BaseDialogActivity given at construction,
 * whichever view was clicked.
 */
package app.ui;

import android.view.View;

public final class ButtonClickListener13 implements View.OnClickListener {
    public final BaseDialogActivity callbacks;

    public ButtonClickListener13(BaseDialogActivity activity) {
        this.callbacks = activity;
    }

    @Override
    public void onClick(View view) {
        this.callbacks.dismissDialog();
    }
}
