/*
 * On click, opens the helper's current target through DialogHelper3.openTarget with the fixed
 * arguments 130 and 222.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener5 implements View.OnClickListener {
    public final DialogHelper3 owner;

    public ButtonClickListener5(DialogHelper3 helper) {
        this.owner = helper;
    }

    @Override
    public void onClick(View view) {
        DialogHelper3 helper = this.owner;
        DialogHelper3.openTarget(helper, DialogHelper3.getTarget(helper), 130, 222);
    }
}
