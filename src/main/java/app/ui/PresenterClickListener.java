/*
 * Sends each click to ContactChangeActivity.reset for the activity given at construction, ignoring
 * which view was clicked.
 */
package app.ui;

import android.view.View;

public class PresenterClickListener implements View.OnClickListener {
    public final ContactChangeActivity presenter;

    public PresenterClickListener(ContactChangeActivity a) {
        presenter = a;
    }

    @Override
    public void onClick(View v) {
        ContactChangeActivity.reset(presenter);
    }
}
