/*
 * Relays service outcomes to a PaymentPresenter2 and calls the view's onLoading first in both
 * cases. A result goes to handleResult2; a failure triggers dispatch with whether the settings
 * have items.
 */
package app.ui;

public class ServiceCallbackAdapter3 implements ResultCallback45 {
    public final PaymentPresenter2 presenter;

    public ServiceCallbackAdapter3(PaymentPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(String action, ResultWrapper result) {
        PaymentPresenter2.getView(this.presenter).onLoading();
        this.presenter.handleResult2(action, result);
    }

    @Override
    public void onFailure(MediaSettings result) {
        PaymentPresenter2.getView(this.presenter).onLoading();
        PaymentPresenter2.triggerDispatch(this.presenter, result.hasItems());
    }
}
