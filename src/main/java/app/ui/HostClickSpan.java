package app.ui;

import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Click Event for loading the home page
 *
 */
public class HostClickSpan extends ClickableSpan {

    /** The activity. */
    public final RegistrationActivity2 owner;

    /**
     * Instantiates a new host click span.
     *
     * @param owner
     *         the activity
     */
    public HostClickSpan(final RegistrationActivity2 owner) {
        this.owner = owner;
    }

    /*
     * @see android.text.style.ClickableSpan#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        RegistrationActivity2.getPrivacyText(owner).setHighlightColor(Color.TRANSPARENT);
        AppUtils2.startHomeActivity(owner, false);
    }
}
