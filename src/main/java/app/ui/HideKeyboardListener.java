/*
 * Dialog button handler that closes the owning code-entry screen's dialog, then toggles the soft
 * keyboard with SHOW_FORCED. It uses a system service whose name is decoded at run time and cast
 * to InputMethodManager.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardListener implements DialogInterface.OnClickListener {
    public final EnterCodeActivity owner;

    public HideKeyboardListener(EnterCodeActivity activity) {
        owner = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        owner.dismissDialog();
        ((InputMethodManager) EnterCodeActivity.getActivityContext(owner).getSystemService(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x575f)))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
