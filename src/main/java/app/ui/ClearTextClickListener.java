/*
 * Click handler that empties the search box of the held CharityListActivity. It reaches the box
 * through the activity's static getSearchBox accessor and clears its editable text in place.
 */
package app.ui;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {
    public final CharityListActivity inputHolder;

    public ClearTextClickListener(CharityListActivity inputHolder) {
        this.inputHolder = inputHolder;
    }

    @Override
    public void onClick(View view) {
        CharityListActivity.getSearchBox(inputHolder).getText().clear();
    }
}
