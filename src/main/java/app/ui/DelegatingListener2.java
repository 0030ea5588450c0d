/*
 * Adapts DetailCallback to SessionPresenter4: responses go to handleResult2, and a ready account
 * list goes to the presenter's view, which is told onLoading before showList; onFinished does
 * nothing.
 */
package app.ui;

public class DelegatingListener2 implements DetailCallback {

    public final SessionPresenter4 delegate;

    public DelegatingListener2(SessionPresenter4 delegate) {

        this.delegate = delegate;
    }

    @Override public void onResponse(String action, ResultWrapper result ) {
        this.delegate.handleResult2(action, result);
    }

    @Override public void onDataReady(AccountList AccountList) {
        SessionPresenter4.getPresenterView(this.delegate).onLoading();
        SessionPresenter4.getPresenterView(this.delegate).showList(AccountList);
    }

    @Override public void onFinished() {
    }

}
