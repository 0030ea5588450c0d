/*
 * Routes a ManageCardPresenterImpl's session results. An error passes the code and message to
 * handleResult, and completion shows loading on its view and then shows its request.
 */
package app.ui;

@SuppressWarnings("squid:S1450")
public class SessionCallbackHandler implements ErrorListener2 {

    public final ManageCardPresenterImpl presenter;

    public SessionCallbackHandler(ManageCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorCode, ResultWrapper pingItMessage) {
        presenter.handleResult(errorCode, pingItMessage);
    }

    @Override
    public void onComplete() {
        ManageCardPresenterImpl.getView(presenter).onLoading();
        ManageCardPresenterImpl.getView(presenter).showRequest(ManageCardPresenterImpl.getRequest(presenter));
    }
}
