package app.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener
{
    public final EnterCodeActivity dialogOwner;

    public final LeavingSiteSpan span;
    
    public CancelClickListener(final EnterCodeActivity dialogOwner) {
        this.dialogOwner = dialogOwner;
        this.span = null;
    }

    public CancelClickListener(final LeavingSiteSpan span) {
        this.dialogOwner = null;
        this.span = span;
    }
    
    @Override
    public void onClick(final DialogInterface s, final int n) {
        if (this.dialogOwner != null) {
            this.dialogOwner.dismissDialog();
        } else {
            // The leaving-site prompt has no screen of its own to ask; close the dialog itself.
            s.dismiss();
        }
    }
}
