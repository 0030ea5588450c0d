/*
 * Forwards DevicesCallback events to a RequestDetailPresenter: a retry refreshes its views, and an
 * error goes to its handleError with the message and wrapper.
 */
package app.ui;

/**
 * Implementasi DevicesCallback yang meneruskan handling ke RequestDetailPresenter.
 */
public class ForwardingCallbacks implements DevicesCallback {

    public final RequestDetailPresenter target;

    public ForwardingCallbacks(RequestDetailPresenter target) {
        this.target = target;
    }

    @Override
    public void onRetry() {
        RequestDetailPresenter.refreshViews(target);
    }

    @Override
    public void onError(String message, ResultWrapper wrapper) {
        target.handleError(message, wrapper);
    }
}
