package app.ui;

public abstract class BaseAuthPresenter<T> {
    protected final ApiSession router;
    protected final T view;
    protected PaymentRecord currentFlow;
    protected boolean retryPending;

    protected BaseAuthPresenter(ApiSession router, T view) {
        this.router = router;
        this.view = view;
        this.currentFlow = router.getCachedRequest();
    }

    @SuppressWarnings("unchecked")
    protected void attachPresenter() {
        ((ResultCallback25<Object>) view).onSuccess(this);
    }

    public abstract void showDialog();

    public abstract void onBackPressed();

    public void start() {
        currentFlow = router.getCachedRequest();
    }

    @SuppressWarnings("unchecked")
    public void onStatus(String message) {
        ((ResultCallback25<Object>) view).onFailure(message);
    }

    // The chosen step travels with the cached flow; the view moves on once it is stored.
    @SuppressWarnings("unchecked")
    protected void navigateToStep(String step) {
        router.storeValue(step);
        router.cacheRequest(currentFlow);
        ((ResultCallback25<Object>) view).onComplete2();
    }

    protected void setCurrentFlow(PaymentRecord flow) {
        currentFlow = flow;
        router.cacheRequest(flow);
    }

    protected void markCompleted() {
        retryPending = false;
        router.cacheRequest(currentFlow);
    }

    // A confirmed request hands back the address the flow goes on to; without one its message is shown.
    protected void onDataReceived(String action, ResultWrapper response, String redirectUrl) {
        if (!AppUtils2.isBlank(redirectUrl)) {
            navigateToStep(redirectUrl);
        } else {
            onStatus(response == null ? action : response.getMessage());
        }
    }

    // Confirming the leave dialog ends the flow and closes the screen.
    public void hideDialog() {
        exitFlow();
    }

    // The flow may have moved on while the screen was away, so it is read again on resume.
    public void refreshContent() {
        currentFlow = router.getCachedRequest();
    }

    @SuppressWarnings("unchecked")
    protected void exitFlow() {
        ((Tracker<Object>) view).trackBuffer();
    }
}
