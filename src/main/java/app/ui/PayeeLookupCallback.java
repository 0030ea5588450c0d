package app.ui;

/**
 * Answers the server search a transfer starts when the payee is not in the local store: an error
 * goes to the presenter; otherwise the payee is shown as it was entered.
 */
public class PayeeLookupCallback implements DialogCallback {
    public final TransferPresenter owner;
    public final String payee;

    public PayeeLookupCallback(TransferPresenter owner, String payee) {
        this.owner = owner;
        this.payee = payee;
    }

    @Override
    public void onResult(String key, ResultWrapper wrapper) {
        this.owner.handleResult2(key, wrapper);
    }

    @Override
    public void onCancel() {
        TransferPresenter.viewOf(this.owner).hideProgress();
        TransferPresenter.viewOf(this.owner).showAlias(this.payee);
    }
}
