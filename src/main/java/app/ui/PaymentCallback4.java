package app.ui;

/**
 * Receives the answer to tagging an account as the request's source: once the server agreed, the
 * account becomes the request's source and the list is shown again with it first.
 */
public class PaymentCallback4 implements ResultCallback37 {
    public final ListPresenter2 owner;
    public final String accountNo;
    public final String accountType;
    public final AccountList accounts;

    public PaymentCallback4(ListPresenter2 owner, String accountNo, String accountType, AccountList accounts) {
        this.owner = owner;
        this.accountNo = accountNo;
        this.accountType = accountType;
        this.accounts = accounts;
    }

    @Override
    public void onLoaded(String type, ResultWrapper result) {
        ListPresenter2.getView(owner).setLoadingState(false);
        owner.handleResult2(type, result);
    }

    @Override
    public void onFailed() {
        CardDetailsView view = ListPresenter2.getView(owner);
        view.setLoadingState(false);
        ParcelableValuePair source = ListPresenter2.getRequest(owner).getSource();
        // The request's source id is the second value.
        source.setSecondValue(accountNo);
        source.setFirstValue(accountType);
        ListPresenter2.getRequest(owner).setSource(source);
        ListPresenter2.selectDefault(owner, accounts);
        view.configureView(accounts, false, false, 0, false, ListPresenter2.isFeatureEnabled(owner));
        ListPresenter2.selectItem(owner, accounts, 0);
        view.showSuccess();
    }
}
