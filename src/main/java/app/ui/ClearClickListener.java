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
            UbiquitousSearchActivity.setBlockedFilter(owner, UbiquitousSearchActivity.setShowingSearchHeader(owner, UbiquitousSearchActivity.setMobileFilter(owner, UbiquitousSearchActivity.setSearchCancelled(owner, UbiquitousSearchActivity.setPendingSearchFlag(owner, false)))));
            UbiquitousSearchActivity.getInvalidIntlMsgLayout(owner).setVisibility(View.GONE);
        }
    }
}
