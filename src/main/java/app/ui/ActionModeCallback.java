package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** Keeps the copy / paste bar off the target amount, so only typed digits get in. */
public class ActionModeCallback implements ActionMode.Callback {
    public final FundraisingDetailsFragment owner;

    public ActionModeCallback(FundraisingDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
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
        // Nothing was shown.
    }
}
