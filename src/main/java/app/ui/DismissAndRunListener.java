/*
 * Click handler that dismisses a dialog and then calls showKeyboard on the payment fragment, so
 * dismissal always happens first.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissAndRunListener implements View.OnClickListener {

    public final Dialog dialog;
    public final PaymentFragment2 callback;

    public DismissAndRunListener(Dialog dialog, PaymentFragment2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.showKeyboard();
    }
}
