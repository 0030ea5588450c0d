/*
 * Long-click handler that clears the website field of the given registration edit screen;
 * returning true consumes the event.
 */
package app.ui;

import android.view.View;

public class ClearTextOnLongClick implements View.OnLongClickListener {
    public final BusinessRegistrationEditActivity input;

    public ClearTextOnLongClick(BusinessRegistrationEditActivity input) {
        this.input = input;
    }

    @Override
    public boolean onLongClick(View v) {
        BusinessRegistrationEditActivity.getWebsiteInput(input).setText("");
        return true;
    }
}
