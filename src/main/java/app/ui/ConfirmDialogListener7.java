/*
 * Sends any click on the dialog to PaymentSentActivity.callLaunchMerchantApp for the held
 * activity, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener7 implements DialogInterface.OnClickListener {

    public final PaymentSentActivity dialog;

    /**
     * 생성자.
     */
    public ConfirmDialogListener7(PaymentSentActivity dialog){
        this.dialog=dialog;
    }
    /**
     * 오버라이드.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PaymentSentActivity.callLaunchMerchantApp(dialog);

    }
}
