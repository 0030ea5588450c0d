/*
 * Dialog button listener that, on any button press, passes the stored review activity to its
 * static cancelBridge helper and ignores both the dialog and the button index.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener14 implements DialogInterface.OnClickListener {
    public final IntlReviewActivity host;

    public ConfirmClickListener14(IntlReviewActivity iNFTInternationalToLocalCountryReviewActivity) {
        this.host = iNFTInternationalToLocalCountryReviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        IntlReviewActivity.cancelBridge(this.host);
    }
}
