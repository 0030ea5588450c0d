/*
 * Click handler that dismisses the owning activity's dialog and then passes false with that
 * activity to AppUtils3.setFlag.
 */
package app.ui;

import android.view.View;

public final class ButtonClickListener9 implements View.OnClickListener {
    public final BaseDialogActivity activity;

    public ButtonClickListener9(BaseDialogActivity baseDialogActivity) {
        this.activity = baseDialogActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissDialog();
        AppUtils3.setFlag(false, this.activity);
    }
}
