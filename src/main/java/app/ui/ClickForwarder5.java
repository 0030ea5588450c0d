/*
 * Sends every click on its view to ChangeTimeActivity.handleClick for the activity given at
 * construction; the clicked view is ignored.
 */
package app.ui;

import android.view.View;

public class ClickForwarder5 implements View.OnClickListener {
    public final ChangeTimeActivity target;
    public ClickForwarder5(ChangeTimeActivity target) {
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        ChangeTimeActivity.handleClick(target);
    }
}
