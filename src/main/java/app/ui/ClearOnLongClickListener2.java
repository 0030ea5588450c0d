/*
 * Long-press handler that empties the CVV input of the given ConfirmTopUpActivity.
 */
package app.ui;

import android.view.View;

public class ClearOnLongClickListener2 implements View.OnLongClickListener {

    public final ConfirmTopUpActivity activity;

    public ClearOnLongClickListener2(ConfirmTopUpActivity clc) {
        this.activity = clc;
    }

    @Override
    public boolean onLongClick(View v) {
        ConfirmTopUpActivity.getCvvInput(activity).setText("");
        // Returning true consumes the long click.
        return true;
    }

}
