package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** Keeps the cut/copy/paste bar off the collect-payments amount field, so amounts can only be typed. */
public class SelectionActionModeCallback implements ActionMode.Callback {
    public final CollectPaymentsActivity owner;

    public SelectionActionModeCallback(CollectPaymentsActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false cancels the action mode before it shows.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
