/*
 * Click listener that passes its stored RestrictedUserActivity to that activity's static
 * launchNextScreen method on every click, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

public class ClickListenerOne implements View.OnClickListener {
    public final RestrictedUserActivity activity;

    public ClickListenerOne(RestrictedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RestrictedUserActivity.launchNextScreen(activity);
    }
}
