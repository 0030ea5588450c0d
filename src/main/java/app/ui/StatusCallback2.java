/*
 * Callback for a RequestDetailPresenter: errors go to handleResult2, and a received configuration
 * is stored on the presenter before one of three view paths is taken.
 */
package app.ui;

public class StatusCallback2
implements ResultCallback40 {
    public final RequestDetailPresenter presenter;

    public StatusCallback2(RequestDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message, ResultWrapper result) {
        this.presenter.handleResult2(message, result);
    }

    @Override
    public void onConfigured(AppConfig config) {
        RequestDetailPresenter.sessionStore(this.presenter, config);
        // If the view is neither stale nor refreshing, it shows loading and then the empty state.
        // Otherwise a non-empty selected key reopens the stored receipt, and an empty one shows
        // the hint text; the selected key must be non-null.
        if (!RequestDetailPresenter.getView(this.presenter).isStale() && !RequestDetailPresenter.getView(this.presenter).isRefreshing()) {
            RequestDetailPresenter.getView(this.presenter).onLoading();
            RequestDetailPresenter.getView(this.presenter).showEmptyState();
        } else if (!RequestDetailPresenter.getSelectedKey(this.presenter).equalsIgnoreCase("")) {
            RequestDetailPresenter.getView(this.presenter).onLoading();
            RequestDetailPresenter.openStoredReceipt(this.presenter);
        } else {
            RequestDetailPresenter.hintText(this.presenter);
        }
    }
}
