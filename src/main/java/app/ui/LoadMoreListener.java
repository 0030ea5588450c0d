package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

// Asks for the next page of charity search results when the list is scrolled to its end.
public class LoadMoreListener extends RecyclerView.OnScrollListener {

    public final CharitySearchHelper helper;

    public LoadMoreListener(CharitySearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        CharitiesListFragment fragment = helper.fragment;
        if (dy <= 0 || recyclerView.canScrollVertically(1) || CharitiesListFragment.pendingLoadOf(fragment)) {
            return;
        }
        CharitiesListFragment.setPendingLoad(fragment, true);
        CharitiesListFragment.setPageIndex(fragment, CharitiesListFragment.getPageIndex(fragment) + 1);
        HashMap<String, String> params = CharitiesListFragment.getCallback(fragment).buildParams(
                CharitiesListFragment.getSearchQuery(fragment), CharitiesListFragment.getPageIndex(fragment));
        CharitiesListFragment.getCallback(fragment).sendParams(params);
    }
}
