package app.ui;

import android.view.MenuItem;
import android.view.View;

public class MenuItemClickListener implements View.OnClickListener
{
    public final HomeScreenActivity host;
    public final MenuItem item;

    public MenuItemClickListener(final HomeScreenActivity host, final MenuItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        this.host.onOptionsItemSelected(this.item);
    }
}
