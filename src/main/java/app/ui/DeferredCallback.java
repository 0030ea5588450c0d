/*
 * ErrorListener that carries one page load's options, a name and two flags, for a
 * PageEditorPresenter. onError hands the message and its ResultWrapper to handleResult2. onWarning
 * re-checks the current page with the same name and flags if either flag is set; otherwise it
 * resets the presenter's navigator and navigates over its page set.
 */
package app.ui;

public class DeferredCallback implements ErrorListener {

    public final PageEditorPresenter presenter;
    public final boolean skipCache;
    public final boolean forceRefresh;
    public final String name;

    public DeferredCallback(PageEditorPresenter presenter, boolean skipCache, boolean forceRefresh, String name) {
        this.presenter = presenter;
        this.skipCache = skipCache;
        this.forceRefresh = forceRefresh;
        this.name = name;
    }

    @Override
    public void onError(String str, ResultWrapper errorType) {
        this.presenter.handleResult2(str, errorType);
    }

    @Override
    public void onWarning(String warning) {
        if (this.skipCache || this.forceRefresh) {
            PageEditorPresenter.checkPage(this.presenter, PageEditorPresenter.getPage(this.presenter), this.name, this.skipCache, this.forceRefresh);
        } else {
            PageEditorPresenter.getNavigator(this.presenter).reset();
            PageEditorPresenter.getNavigator(this.presenter).navigate(PageEditorPresenter.getPageSet(this.presenter), this.name, this.skipCache, this.forceRefresh);
        }
    }
}
