/*
 * Watches the charity search box. Only afterTextChanged acts: it shows the clear button and tags
 * it true when the box has text, and hides it and tags it false when the box is empty. It then
 * posts a filter task to the list view.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher8 implements TextWatcher {
    public final CharityListActivity host;

    public SearchTextWatcher8(CharityListActivity charityListActivity2) {
        this.host = charityListActivity2;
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
        if (CharityListActivity.getSearchBox(this.host).getText().toString().length() == 0) {
            CharityListActivity.getClearButton(this.host).setTag(false);
            // INVISIBLE hides the button but keeps its layout space, so the row does not shift as
            // text appears or disappears.
            CharityListActivity.getClearButton(this.host).setVisibility(View.INVISIBLE);
        } else {
            CharityListActivity.getClearButton(this.host).setTag(true);
            CharityListActivity.getClearButton(this.host).setVisibility(View.VISIBLE);
        }
        // Filtering is skipped until the adapter, the charity list and the list view all exist.
        if (CharityListActivity.getAdapter(this.host) != null && CharityListActivity.getCharities(this.host) != null && CharityListActivity.getListView(this.host) != null) {
            // A query longer than three characters, with a non-empty list, posts FilterRunnable2
            // with the text. Anything shorter, or an empty list, posts FilterRunnable instead. For
            // example, "abcd" takes the first path and "abc" the second. Posting runs the work
            // later through the list view's message queue.
            if (s.length() > 3 && CharityListActivity.getCharities(this.host).size() > 0) {
                CharityListActivity.getListView(this.host).post(new FilterRunnable2(this, searchText));
            } else {
                CharityListActivity.getListView(this.host).post(new FilterRunnable(this));
            }
        }
    }
}
