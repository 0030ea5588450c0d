/*
 * Long-click listener that clears the confirmation mobile-number field of its LinkIdAddActivity,
 * hides the warning icon next to it, and consumes the event.
 */
package app.ui;

import android.view.View;

public class ClearOnLongClickListener3 implements View.OnLongClickListener {
    public final LinkIdAddActivity owner;

    public ClearOnLongClickListener3(LinkIdAddActivity linkIdAddActivity) {
        this.owner = linkIdAddActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        LinkIdAddActivity.getMobileNumberConfirmEdit(owner).setText("");
        LinkIdAddActivity.getWarningImageConfirmation(owner).setVisibility(View.INVISIBLE);
        // Returning true consumes the long click, so no regular click follows.
        return true;
    }
}
