/*
 * Click listener that closes the given effect activity by calling finish on any click of its view.
 */
package app.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final EffectActivity activity;

    public FinishClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
