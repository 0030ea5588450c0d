/*
 * On click, tells the GroupRequestSplitTotalFragment's presenter to dismiss, reaching it through
 * the fragment's static getPresenter accessor.
 */
package app.ui;

import android.view.View;

public class DismissClickListener5
implements View.OnClickListener {
    public final GroupRequestSplitTotalFragment host;

    public DismissClickListener5(GroupRequestSplitTotalFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        GroupRequestSplitTotalFragment.getPresenter(this.host).dismiss();
    }
}
