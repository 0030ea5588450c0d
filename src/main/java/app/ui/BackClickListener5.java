/*
 * Click listener that forwards every click to the held LaunchUrlActivity's onBackPressed, so the
 * view acts like the back action.
 */
package app.ui;

import android.view.View;

public class BackClickListener5 implements View.OnClickListener {

    public final LaunchUrlActivity activity;

    public BackClickListener5(LaunchUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
