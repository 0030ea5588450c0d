package app.ui;

// Answer to deleting a fundraising page: a server message goes to the presenter's common
// result handling; otherwise the page is gone and the editor closes.
public class ConnectionAdapter implements DataCallback {

    public final PageEditorPresenter presenter;

    public ConnectionAdapter(PageEditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(String name, ResultWrapper wrapper) {
        presenter.handleResult2(name, wrapper);
    }

    @Override
    public void onDataFailed(String name) {
        PageEditorPresenter.getNavigator(presenter).finishWithResult();
    }
}
