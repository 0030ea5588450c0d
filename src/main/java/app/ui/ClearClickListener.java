/*
 * On click, empties UbiquitousSearchActivity's search field if it has text, resets the sections'
 * expanded flags and hides the invalid-international message.
 */
package app.ui;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final UbiquitousSearchActivity owner;

    public ClearClickListener(UbiquitousSearchActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View arg1) {
        if(UbiquitousSearchActivity.getSearchField(owner).length() != 0) {
            UbiquitousSearchActivity.getSearchField(owner).getText().clear();
            // The setters are nested: false goes into the international setter, and each setter's
            // return value becomes the argument of the next, ending with payees.
            UbiquitousSearchActivity.setPayeesExpanded(owner, UbiquitousSearchActivity.setAccountsExpanded(owner, UbiquitousSearchActivity.setBusinessExpanded(owner, UbiquitousSearchActivity.setContactsExpanded(owner, UbiquitousSearchActivity.setInternationalExpanded(owner, false)))));
            UbiquitousSearchActivity.getInvalidInternationalMsg(owner).setVisibility(View.GONE);
        }
    }
}
