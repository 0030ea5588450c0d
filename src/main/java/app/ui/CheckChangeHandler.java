/*
 * Forwards check-state changes from a CompoundButton in the group split fragment to its presenter,
 * together with the current raw text of the split amount view, so the presenter gets both the flag
 * and the amount.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final GroupRequestSplitTotalFragment owner;

    public CheckChangeHandler(GroupRequestSplitTotalFragment groupFragment) {
        owner = groupFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        GroupRequestSplitTotalFragment.getPresenter(owner).setShareEnabled(checked,
                GroupRequestSplitTotalFragment.getSplitAmountView(owner).getRawText());
    }
}
