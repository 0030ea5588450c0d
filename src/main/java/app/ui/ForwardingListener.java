/*
 * Adapts ResultListener36 callbacks to a ListPresenter2. A result token is handed to
 * ListPresenter2.fetchItemFor. A message first puts the presenter's view into its loading state
 * and then goes to handleMessage.
 */
package app.ui;

public class ForwardingListener implements ResultListener36 {
    public final ListPresenter2 presenter;

    public ForwardingListener(ListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(TokenHolder4 tokenHolder4) {
        ListPresenter2.fetchItemFor(this.presenter, tokenHolder4);
    }

    @Override
    public void onMessage(String str, ResultWrapper resultWrapper) {
        ListPresenter2.getView(this.presenter).onLoading();
        this.presenter.handleMessage(str, resultWrapper);
    }
}
