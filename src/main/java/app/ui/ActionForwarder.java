package app.ui;

public class ActionForwarder implements ChatListener2 {

    public final AtuPresenter host;

    public ActionForwarder(AtuPresenter presenter) {
        host = presenter;
    }

    @Override
    public void onMessage(String text, ResultWrapper result) {
        // The accounts request failed: the wait ends and the screen says why (the call used to recurse here).
        AtuPresenter.getView(host).hideProgress();
        AtuPresenter.getView(host).showError(text);
    }

    @Override
    public void onStatus(AccountsResponse response) {
        AtuPresenter.getSession(host).putValue(
                StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff867d)), response);
        AtuPresenter.setSecondaryFunding(host, null);
        AtuPresenter.setPrimaryFunding(host, null);
        AtuPresenter.getView(host).hideProgress();
        AtuPresenter.setResponse(host, response);
    }
}
