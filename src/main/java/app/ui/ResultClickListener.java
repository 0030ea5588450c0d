/*
 * Click handler that sets result code 132 on the BusinessToolsActivity and then finishes it, which
 * hands that code back to the screen that launched it.
 */
package app.ui;

import android.view.View;

public class ResultClickListener implements View.OnClickListener {

    public final BusinessToolsActivity activity;

    public ResultClickListener(BusinessToolsActivity businessToolsActivity) {
        this.activity = businessToolsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(132);
        activity.finish();
    }
}
