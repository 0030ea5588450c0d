/*
 * Bridges search results to MessageListPresenter's view. A non-empty list is shown, a null or
 * empty list shows the empty state, and opening a detail is passed to the presenter's
 * handleResult2.
 */
package app.ui;

import java.util.ArrayList;

public class ListCallback implements SearchResultsListener {

    public final MessageListPresenter presenter;

    public ListCallback(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultsLoaded(ArrayList<UserProfile> list) {
        // The view's onLoading runs first on each delivery, whatever the outcome.
        MessageListPresenter.getView(presenter).onLoading();

        if (list != null && list.size() > 0) {
            MessageListPresenter.getView(presenter).showItems(list);
            MessageListPresenter.getView(presenter).showList();
        } else {
            MessageListPresenter.getView(presenter).showEmptyState();
        }
    }

    @Override
    public void onOpenDetail(String responseText, ResultWrapper result) {
        presenter.handleResult2(responseText, result);
    }
}
