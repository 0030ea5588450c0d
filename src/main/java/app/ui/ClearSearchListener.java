/*
 * Click handler that empties the owning contact screen's search box and then hides its clear
 * button.
 */
package app.ui;

import android.view.View;

public class ClearSearchListener implements View.OnClickListener {
    public final ContactListActivity owner;

    public ClearSearchListener(ContactListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ContactListActivity.getSearchBox(owner).getText().clear();
        ContactListActivity.getClearButton(owner).setVisibility(View.GONE);
    }
}
