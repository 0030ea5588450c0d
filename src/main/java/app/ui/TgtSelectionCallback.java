package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// Keeps the copy and paste bar away from the target amount box: amounts are typed, never pasted.
public class TgtSelectionCallback implements ActionMode.Callback {
    public final SelectAmountActivity2 owner;

    public TgtSelectionCallback(SelectAmountActivity2 owner) {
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
    }
}
