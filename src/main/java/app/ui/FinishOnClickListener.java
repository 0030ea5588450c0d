/*
 * Click listener that closes the held WhatsNewActivity2 by calling finish, whatever view was
 * clicked.
 */
package app.ui;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final WhatsNewActivity2 mActivity;

    public FinishOnClickListener(WhatsNewActivity2 _activity) {
        mActivity = _activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
    }
}
