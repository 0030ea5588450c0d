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
        view.setPresenter(this);
        this.verbose = verbose;
    }

    @Override
    public void onPageLoaded(String url, String title) {
        view.dismissLoading();
        if (verbose) {
            view.showTitle(title);
        }
    }

    @Override
    public void onLoadError(int errorCode, String description, String url) {
        view.dismissLoading();
    }

    @Override
    public void onDebug(int status, String code, String message) {
        view.dismissLoading();
    }

    @Override
    public void start() {
        view.setupViews();
        view.showLoading();
        view.loadPage();
    }

}
