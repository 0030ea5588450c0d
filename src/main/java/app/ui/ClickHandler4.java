/*
 * Click listener that sends every click on its view to ContactChangeActivity's static submit
 * routine, passing along the activity it was constructed with.
 */
package app.ui;

import android.view.View;

public class ClickHandler4 implements View.OnClickListener {

    /**
     * The mother activity
     */
    public final ContactChangeActivity contactChangeActivity;

    /**
     * Constructor
     * 
     * @param contactChangeActivity
     *            the mother activty
     */
    public ClickHandler4(final ContactChangeActivity contactChangeActivity) {
        this.contactChangeActivity = contactChangeActivity;
    }

    @Override
    public void onClick(final View v) {
        ContactChangeActivity.submit(contactChangeActivity);
    }
}
