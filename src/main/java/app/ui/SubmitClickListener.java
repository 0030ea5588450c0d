/*
 * On click, reads the raw text of the split amount view and the description input from the
 * fragment and passes both, in that order, to the presenter's submitSplit.
 */
package app.ui;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    public final GroupRequestSplitTotalFragment fragment;

    public SubmitClickListener(GroupRequestSplitTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GroupRequestSplitTotalFragment.getPresenter(this.fragment).submitSplit(GroupRequestSplitTotalFragment.getSplitAmountView(this.fragment).getRawText(), GroupRequestSplitTotalFragment.getDescriptionInput(this.fragment).getDescription());
    }
}
