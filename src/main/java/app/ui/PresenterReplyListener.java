/*
 * Forwards replies to a WebPagePresenter. An AccountList reply first hides the view's progress and
 * then shows the items. A string paired with a ResultWrapper goes unchanged to handleResult2.
 */
package app.ui;

public class PresenterReplyListener implements ResultCallback2 {
    public final WebPagePresenter presenter;

    public PresenterReplyListener(WebPagePresenter webPagePresenter) {
        this.presenter = webPagePresenter;
    }

    @Override
    public void onResponse(AccountList reply) {
        WebPagePresenter.getView(this.presenter).hideProgress();
        WebPagePresenter.getView(this.presenter).showItems(reply);
    }

    @Override
    public void onData(String str, ResultWrapper reply) {
        this.presenter.handleResult2(str, reply);
    }
}
