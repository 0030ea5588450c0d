package app.ui;

public class DelegatingAction implements DialogCallback {
    public final String key;
    public final TransferPresenter target;

    public DelegatingAction(TransferPresenter target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override // app.ui.DialogCallback
    public void onResult(String command, ResultWrapper result) {
        this.target.handleResponse(command, result);
    }

    @Override // app.ui.DialogCallback
    public void onCancel() {
        TransferPresenter.viewOf(this.target).hideLoading();
        TransferPresenter.viewOf(this.target).cancelRequest(this.key);
    }
}
