package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher8 implements TextWatcher {
    public final CharityListActivity charityListActivity;

    public SearchTextWatcher8(CharityListActivity charityListActivity2) {
        this.charityListActivity = charityListActivity2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchText = s.toString();
        if (CharityListActivity.getSearchBox(this.charityListActivity).getText().toString().length() == 0) {
            CharityListActivity.getClearButton(this.charityListActivity).setTag(false);
            CharityListActivity.getClearButton(this.charityListActivity).setVisibility(4);
        } else {
            CharityListActivity.getClearButton(this.charityListActivity).setTag(true);
            CharityListActivity.getClearButton(this.charityListActivity).setVisibility(0);
        }
        if (CharityListActivity.getAdapter(this.charityListActivity) != null && CharityListActivity.getCharities(this.charityListActivity) != null && CharityListActivity.getListView(this.charityListActivity) != null) {
            if (s.length() > 3 && CharityListActivity.getCharities(this.charityListActivity).size() > 0) {
                CharityListActivity.getListView(this.charityListActivity).post(new FilterRunnable2(this, searchText));
            } else {
                CharityListActivity.getListView(this.charityListActivity).post(new FilterRunnable(this));
            }
        }
    }
}
