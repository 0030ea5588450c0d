/*
 * Dialog button listener that, whichever button was pressed, calls onLoading on the
 * ZappDeregisterActivity given at construction.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener17 implements DialogInterface.OnClickListener {
    public final ZappDeregisterActivity target;

    public DismissClickListener17(ZappDeregisterActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.target.onLoading();
    }
}
