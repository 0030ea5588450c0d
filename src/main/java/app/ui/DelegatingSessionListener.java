package app.ui;

public class DelegatingSessionListener implements EventSink {
    public final PaymentPresenter2 sessionManager;

    public DelegatingSessionListener(PaymentPresenter2 sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onMessage(String requestType, ResultWrapper wrapper) {
        sessionManager.handleResult2(requestType, wrapper);
    }

    @Override
    public void onDisconnect() {
        PaymentPresenter2.setInProgress(sessionManager, false);
        sessionManager.handleDisconnect();
    }
}
