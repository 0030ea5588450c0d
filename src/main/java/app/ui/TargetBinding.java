package app.ui;

/** Answer to the edit-email save: the server's acceptance closes the screen, a refusal is shown. */
public class TargetBinding implements ResultCallback33 {
    private final InputValidationPresenter presenter;
    private final String label;

    public TargetBinding(InputValidationPresenter presenter, String label) {
        this.presenter = presenter;
        this.label = label;
    }

    // ServiceClient2 reports a completed save through onCancelled().
    @Override
    public void onCancelled() {
        InputValidationPresenter.getController(presenter).toggleSaveProgress(label);
        InputValidationPresenter.getController(presenter).finishWithEmail();
    }

    @Override
    public void onResult(String key, ResultWrapper result) {
        InputValidationPresenter.getController(presenter).toggleSaveProgress(label);
        presenter.handleResult2(key, result);
    }
}
