/*
 * Reacts to a toggle on the pocket detail screen. It calls showSuccess on the owner first, then
 * passes the new checked state to the owner's presenter as the refreshing flag.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PocketDetailFragment owner;
    public CheckChangeListener(PocketDetailFragment owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.showSuccess();
        PocketDetailFragment.getPresenter(owner).setRefreshing(isChecked);
    }
}
