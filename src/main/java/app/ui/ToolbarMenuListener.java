/*
 * Sends toolbar menu clicks to CvvAuthActivity.onOptionsItemSelected, so its return value tells
 * the toolbar whether the click was handled.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    
    
    public final CvvAuthActivity activity;

    public ToolbarMenuListener(CvvAuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onOptionsItemSelected(item);
    }
    
}
