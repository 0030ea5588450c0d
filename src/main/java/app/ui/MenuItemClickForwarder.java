/*
 * Toolbar menu listener that sends each item click to the owning CardListActivity2's
 * onOptionsItemSelected and returns its result.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class MenuItemClickForwarder implements Toolbar.OnMenuItemClickListener {
    public final CardListActivity2 owner;

    public MenuItemClickForwarder(CardListActivity2 CardListActivity2) {
        this.owner = CardListActivity2;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return owner.onOptionsItemSelected(menuItem);
    }
}
