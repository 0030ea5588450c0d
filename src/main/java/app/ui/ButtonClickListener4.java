/*
 * Dialog button listener that ignores which button was pressed and forwards every click to the
 * presenter's onLoading.
 */
package app.ui;

import android.content.DialogInterface;

public class ButtonClickListener4 implements DialogInterface.OnClickListener{
    public final DialogHelper3 presenter;

    public ButtonClickListener4(DialogHelper3 presenter) {
         this.presenter = presenter;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.onLoading();
    }
}
