/*
 * Dialog button listener that starts SelectCurrencyActivity from the held helper, which serves as
 * the Intent's Context; the same action runs whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenActivityDialogListener implements DialogInterface.OnClickListener {

    public final DialogHelper3 activity;

    public OpenActivityDialogListener(DialogHelper3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(activity, SelectCurrencyActivity.class);
        activity.startActivity(intent);
    }
}
