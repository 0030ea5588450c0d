package app.ui;

/**
 * For both callbacks, stops its ResultController and tells the controller's view that it is
 * loading. Only the data callback then passes the status and result to handleStatus; the consent
 * flags are ignored.
 */
public class ReloadListener implements ResultListener9 {
    public final ResultController owner;

    public ReloadListener(ResultController resultController) {
        this.owner = resultController;
    }

    @Override
    public void onResultAvailable(ConsentFlags consentFlags) {
        this.owner.onStop();
        ResultController.getViewOf(this.owner).onLoading();
    }

    @Override
    public void onDataAvailable(String str, ResultWrapper resultWrapper) {
        this.owner.onStop();
        ResultController.getViewOf(this.owner).onLoading();
        this.owner.handleStatus(str, resultWrapper);
    }
}
