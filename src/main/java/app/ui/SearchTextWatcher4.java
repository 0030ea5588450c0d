package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// Server search on the charity list: waits until typing pauses, then the fragment's
// refresh task asks for the first page of matches.
public class SearchTextWatcher4 implements TextWatcher {

    public final CharitySearchHelper helper;

    public SearchTextWatcher4(CharitySearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CharitiesListFragment fragment = helper.fragment;
        String query = s.toString();
        CharitiesListFragment.setSearchQuery(fragment, query);
        Handler handler = CharitiesListFragment.handlerOf(fragment);
        handler.removeCallbacks(CharitiesListFragment.runnableOf(fragment));
        if (query.trim().isEmpty()) {
            helper.onInputCleared();
            CharitiesListFragment.getClearButton(fragment).setVisibility(View.GONE);
        } else if (query.trim().length() > 1) {
            CharitiesListFragment.setDelay(fragment, System.currentTimeMillis());
            handler.postDelayed(CharitiesListFragment.runnableOf(fragment),
                    CharitiesListFragment.getDebounceDelay(fragment));
        }
    }
}
