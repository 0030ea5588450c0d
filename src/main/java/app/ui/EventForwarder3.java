/*
 * Passes dialog results straight to UpdatePresenter.handleResult and ignores cancellation, which
 * leaves the presenter untouched.
 */
package app.ui;

public class EventForwarder3 implements DialogCallback {
    public final UpdatePresenter presenter;

    public EventForwarder3(UpdatePresenter updatePresenter) {
        this.presenter = updatePresenter;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(String str, ResultWrapper resultWrapper) {
        this.presenter.handleResult(str, resultWrapper);
    }
}
