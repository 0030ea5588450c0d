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
}
