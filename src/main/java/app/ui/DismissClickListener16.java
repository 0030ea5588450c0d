/*
 * Dialog button handler that calls onLoading on the owning HomeSummaryActivity, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener16 implements DialogInterface.OnClickListener{
    public final HomeSummaryActivity owner;

    public DismissClickListener16(HomeSummaryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onLoading();
    }
}
