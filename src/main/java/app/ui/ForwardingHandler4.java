/*
 * Callback for RequestDetailPresenter. On success it first stores the ImageRecord as the
 * presenter's session and then flushes the pending work, so that work sees the new session. On
 * failure it passes the operation name and error on to handleFailure.
 */
package app.ui;

public class ForwardingHandler4 implements ResultCallback10 {
    public final RequestDetailPresenter delegate;

    public ForwardingHandler4(RequestDetailPresenter presenter) {
        this.delegate = presenter;
    }

    @Override
    public void onResult(ImageRecord result) {
        RequestDetailPresenter.setSession(delegate, result);
        RequestDetailPresenter.flushPending(delegate);
    }

    @Override
    public void onFailure(String op, ResultWrapper errorInfo) {
        delegate.handleFailure(op, errorInfo);
    }
}
