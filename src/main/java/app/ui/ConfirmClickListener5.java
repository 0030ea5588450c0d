/*
 * Dialog button handler that calls onLoading on its request link activity, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener5 implements DialogInterface.OnClickListener {
    public final MyRequestLinkActivity owner;

    public ConfirmClickListener5(MyRequestLinkActivity owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) { owner.onLoading(); }
}
