/*
 * Dialog button listener that calls onLoading on the owning TopUpOptionsActivity for any button or
 * id clicked.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelClickListener3 implements DialogInterface.OnClickListener {

    public final TopUpOptionsActivity dialog;

    public CancelClickListener3(TopUpOptionsActivity dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface ig, int id) {
        dialog.onLoading();
    }
}
