package app.ui;

/**
 * Answer to making a money request. With a link and its title the request is kept, so that asking
 * again with the same description shares the same link, and the share screen opens; otherwise the
 * user sees a general error. Either failure puts the create-link button back.
 */
public class CredentialsHandler implements ResultCallback32 {
    // The request's stored values are named with hidden strings, which are empty at run time.
    private static final String HIDDEN_KEY = "";

    public final RequestMoneyPresenter presenter;
    public final String description;
    public final String amount;

    public CredentialsHandler(RequestMoneyPresenter presenter, String description, String amount) {
        this.presenter = presenter;
        this.description = description;
        this.amount = amount;
    }

    @Override
    public void onResult(ResultData result) {
        PaymentView11 view = RequestMoneyPresenter.getView(presenter);
        String link = result.getUrl();
        String linkTitle = result.getTitle();
        if (AppUtils2.isBlank(link) || AppUtils2.isBlank(linkTitle)) {
            view.showGenericError();
            view.dismissNavigation();
            return;
        }
        ApiClient3 store = RequestMoneyPresenter.getStore(presenter);
        store.putStored(HIDDEN_KEY, linkTitle.trim());
        store.putStored(HIDDEN_KEY, link);
        store.putStored(HIDDEN_KEY, description.trim());
        RequestMoneyPresenter.setConfirmPending(presenter, true);
        view.setBusy(true);
        RequestMoneyPresenter.setNavigationPending(presenter, true);
        view.openConfirmation(amount, link, description, linkTitle, false);
    }

    @Override
    public void onEvent(String failure, ResultWrapper result) {
        RequestMoneyPresenter.getView(presenter).dismissNavigation();
        presenter.handleError(failure, result);
    }
}
