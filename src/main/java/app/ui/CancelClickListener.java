package app.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener
{
    public final EnterCodeActivity dialogOwner;
    
    public CancelClickListener(final EnterCodeActivity dialogOwner) {
        this.dialogOwner = dialogOwner;
    }
    
    @Override
    public void onClick(final DialogInterface s, final int n) {
        this.dialogOwner.dismissDialog();
    }
}
