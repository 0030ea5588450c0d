/*
 * Dialog button listener that, whichever button is pressed, asks the owning summary fragment to
 * clear its session through callClearSession.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogOkListener6 implements DialogInterface.OnClickListener
{
    public final BuyItSummaryFragment2 owner;
    
    public DialogOkListener6(final BuyItSummaryFragment2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        BuyItSummaryFragment2.callClearSession(this.owner);
    }
}
