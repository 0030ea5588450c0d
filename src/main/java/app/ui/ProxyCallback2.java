package app.ui;

/**
 * Forwards result callbacks to the presenter.
 */
public class ProxyCallback2 implements ResultListener30 {

    public final VerificationPresenter3 owner;

    /**
     * Instantiates a new callback.
     *
     * @param owner the owner
     */
    public ProxyCallback2(VerificationPresenter3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(final String message, final ResultWrapper result) {
        VerificationPresenter3.getView(owner).onLoading();
        owner.handleResult(message, result);
    }

    @Override
    public void onError(final PaymentSummary error) {
        VerificationPresenter3.callRefreshAccount(owner);
        VerificationPresenter3.callFetchLicence(owner);
    }
}
