/*
 * Maps session lifecycle callbacks onto the owning presenter's view. Start shows content and stop
 * shows the idle state. Failure and finish hide progress, and results choose between the success
 * and error screens.
 */
package app.ui;

public class SessionStateAdapter implements Callback8 {
    public final DialogPresenterImpl owner;

    public SessionStateAdapter(DialogPresenterImpl owner2) {
        this.owner = owner2;
    }

    @Override // app.ui.Callback8
    public void onStart() {
        DialogPresenterImpl.getView(this.owner).showContent();
    }

    @Override // app.ui.Callback8
    public void onResult(ErrorResponse response) {
        // Code 0 shows success, and code 7 hides progress and shows an error; every other code
        // leaves the view unchanged.
        if (response.getCode() == 0) {
            DialogPresenterImpl.getView(this.owner).showSuccess();
        } else if (response.getCode() == 7) {
            DialogPresenterImpl.getView(this.owner).hideProgress();
            DialogPresenterImpl.getView(this.owner).showError();
        }
    }

    @Override // app.ui.Callback8
    public void onFailure(ResultWrapper data, String error) {
        DialogPresenterImpl.getView(this.owner).onLoading();
        DialogPresenterImpl.getView(this.owner).hideProgress();
        // Error handling is delegated to the owner with the error text and result data.
        this.owner.showFailure(error, data);
    }

    @Override // app.ui.Callback8
    public void onFinish(boolean success, ConfigSource data) {
        // Sets a decoded flag to TRUE on the presenter before hiding progress and refreshing the
        // display with false.
        DialogPresenterImpl.getPresenter(this.owner).putValue(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xfffff12c)), Boolean.TRUE);
        DialogPresenterImpl.getView(this.owner).hideProgress();
        DialogPresenterImpl.updateDisplay(this.owner, false);
    }

    @Override // app.ui.Callback8
    public void onStop() {
        DialogPresenterImpl.getView(this.owner).onLoading();
        DialogPresenterImpl.getView(this.owner).showIdle();
    }
}
