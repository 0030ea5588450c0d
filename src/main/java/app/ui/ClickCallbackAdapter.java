/*
 * Passes each changed description text to the split-total fragment's presenter together with the
 * current checked state of its share switch.
 */
package app.ui;

public class ClickCallbackAdapter implements ValueCallback2 {
    public final GroupRequestSplitTotalFragment fragment;

    public ClickCallbackAdapter(GroupRequestSplitTotalFragment groupRequestSplitTotalFragment) {
        this.fragment = groupRequestSplitTotalFragment;
    }

    @Override
    public void onMessage(String s) {
        GroupRequestSplitTotalFragment.getPresenter(this.fragment).onDescriptionChanged(s, GroupRequestSplitTotalFragment.getShareSwitch(this.fragment).isChecked());
    }
}
