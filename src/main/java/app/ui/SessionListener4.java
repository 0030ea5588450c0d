/*
 * DataSink that forwards to RequestDetailPresenter. A string result with its ResultWrapper goes to
 * handleResult. Raw bytes first put the view into its loading state and are then stored on the
 * presenter.
 */
package app.ui;

public class SessionListener4 implements DataSink {
    public final RequestDetailPresenter owner;

    public SessionListener4(RequestDetailPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void deliverResult(String arg1, ResultWrapper arg2) {
        owner.handleResult(arg1, arg2);
    }

    @Override
    public void deliverBytes(byte[] arg1) {
        RequestDetailPresenter.getView(owner).onLoading();
        RequestDetailPresenter.setLayoutBytes(owner, arg1);
    }
}
