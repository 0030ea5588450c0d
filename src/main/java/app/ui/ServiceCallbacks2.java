/*
 * DialogCallback that forwards a result and its key to the TransferPresenter's handleResult2. On
 * cancel it only hides the progress on the presenter's view.
 */
package app.ui;

public class ServiceCallbacks2 implements DialogCallback {
    public final TransferPresenter owner;

    public ServiceCallbacks2(TransferPresenter owner) {
        this.owner = owner;
    }

    @Override // app.ui.DialogCallback
    public void onResult(String key, ResultWrapper wrapper) {
        this.owner.handleResult2(key, wrapper);
    }

    @Override // app.ui.DialogCallback
    public void onCancel() {
        TransferPresenter.viewOf(this.owner).hideProgress();
    }
}
