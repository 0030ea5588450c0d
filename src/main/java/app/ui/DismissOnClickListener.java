/*
 * Dialog button handler that calls onLoading on the EnterCodeActivity it was built with, whichever
 * button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissOnClickListener implements DialogInterface.OnClickListener{
    public final EnterCodeActivity target;

    public DismissOnClickListener(final EnterCodeActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        target.onLoading();
    }
}
