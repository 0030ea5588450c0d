package app.ui;

/** Receives the customer's accounts once the address check is given up, and shows them. */
public class RequestHandler8 implements ResultCallback2 {
    public final KycDocumentsPresenter presenter;

    public RequestHandler8(KycDocumentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onData(String error, ResultWrapper response) {
        presenter.handleEvent(error, response);
    }

    @Override
    public void onResponse(AccountList accountList) {
        KycDocumentsPresenter.setAccountList(presenter, accountList);
        KycDocumentsPresenter.viewOf(presenter).showDetails(accountList);
    }
}
