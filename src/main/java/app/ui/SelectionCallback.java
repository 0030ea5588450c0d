package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// Keeps the copy and paste bar away from the stepper's amount: it is typed or stepped, never pasted.
public class SelectionCallback implements ActionMode.Callback {
    public final QuantityStepper owner;

    public SelectionCallback(QuantityStepper owner) {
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
