package app.ui;

/**
 * Manages the progress view with callbacks.
 */
public class LaunchUrlPresenter5 extends ActionHandler3 implements NetworkCallback {

    private LoadingCallback view;
    private boolean verbose;

    public LaunchUrlPresenter5(BaseHandler baseHandler, LoadingCallback view, boolean verbose) {
        super(baseHandler, view);
        this.view = view;
        view.setListener(this);
        this.verbose = verbose;
    }

    @Override
    public void onInfo(String code, String message) {
        view.hideLoading();
        if (verbose) {
            view.showMessage(message);
        }
    }

    @Override
    public void onWarning(int status, String code, String message) {
        view.hideLoading();
    }

    @Override
    public void onDebug(int status, String code, String message) {
        view.hideLoading();
    }

    @Override
    public void start() {
        view.clearError();
        view.showLoading();
        view.showRetry();
    }

}
