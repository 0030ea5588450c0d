/*
 * Dialog click handler that opens the host activity's return URL through
 * PaymentSentActivity.callOpenReturnUrl, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener4 implements DialogInterface.OnClickListener
{
    public final PaymentSentActivity host;

    public ConfirmDialogListener4(PaymentSentActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        PaymentSentActivity.callOpenReturnUrl(host);
    }
}
