/*
 * Dialog button handler that calls onLoading on its deregister activity, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener6 implements DialogInterface.OnClickListener {
    public final ZappDeregisterActivity owner;
    public DismissClickListener6(ZappDeregisterActivity owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) { owner.onLoading(); }
}
