/*
 * Drives the charity search box of a CharitiesListFragment. It wires the edit text to a text
 * watcher and switches between the result list and a placeholder. It also sets the hint, label and
 * input filters according to whether a query string is available. Every view is reached through
 * static accessors on the fragment.
 */
package app.ui;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CharitySearchHelper implements InputScreen {
    public final CharitiesListFragment fragment;

    private CharitySearchHelper(CharitiesListFragment fragment) {
        this.fragment = fragment;
    }

    public CharitySearchHelper(CharitiesListFragment fragment, ResetClickListener listener) {
        this(fragment);
    }

    @Override
    public void setInputField(EditText editText) {
        editText.requestFocus();
        CharitiesListFragment.getHost(this.fragment).initSearch();
        // Each call attaches one more SearchTextWatcher4, so repeated calls stack watchers on the
        // same field.
        editText.addTextChangedListener(new SearchTextWatcher4(this));
    }

    @Override
    public void onInputCleared() {
        CharitiesListFragment.getRecyclerView(this.fragment).setVisibility(View.GONE);
        CharitiesListFragment.getSearchPlaceholder(this.fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onInputReset() {
        // With a query string, the label and hint embed it through formatted resources; otherwise
        // both fall back to the plain search text.
        if (CharitiesListFragment.getSearchQueryString(this.fragment) != null) {
            TextView searchText = CharitiesListFragment.getSearchFromCharitiesText(this.fragment);
            searchText.setText(this.fragment.getString(R.string.search_over_num_charities, CharitiesListFragment.getSearchQueryString(this.fragment)));
            CharitiesListFragment.getSearchEditText(this.fragment).setHint(this.fragment.getString(R.string.search_num_charities, CharitiesListFragment.getSearchQueryString(this.fragment)));
        } else {
            CharitiesListFragment.getSearchEditText(this.fragment).setHint(this.fragment.getString(R.string.search_charities));
            CharitiesListFragment.getSearchFromCharitiesText(this.fragment).setText(R.string.search_charities);
        }
        // Input is capped at 30 characters and limited by AllowedCharsFilter3 to the characters in
        // a string resource; setFilters replaces any earlier filters.
        CharitiesListFragment.getSearchEditText(this.fragment).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new AllowedCharsFilter3(this.fragment.getString(R.string.giving_charity_search_input_filter))});
    }

    @Override
    public void bindPresenter(ListViewContract listViewContract) {
        listViewContract.hideProgress();
    }

    @Override
    public void scrollToPosition(RecyclerView recyclerView, int scrollPosition) {
        // Attaches a LoadMoreListener backed by this helper on every call.
        recyclerView.addOnScrollListener(new LoadMoreListener(this));
    }
}
