/*
 * Forwards callbacks to a RequestPaymentPresenter. An action request goes to its handleResult2. A
 * result hides the view's loading state and triggers a refresh, and the data passed in is ignored.
 */
package app.ui;

public class ControllerCallback implements ResultCallback35 {

    public final RequestPaymentPresenter controller;

    public ControllerCallback(RequestPaymentPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void requestAction(String s, ResultWrapper t) {
        controller.handleResult2(s, t);
    }

    @Override
    public void onResult(ProfileSettings3 data) {
        RequestPaymentPresenter.getView(controller).hideLoading();
        RequestPaymentPresenter.triggerRefresh(controller);
    }

}
