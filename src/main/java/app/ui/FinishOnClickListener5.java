/*
 * Dialog button handler that closes the given activity by calling finish, ignoring both the dialog
 * and the button index passed in.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishOnClickListener5 implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishOnClickListener5(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
