package app.ui;

public class ActionForwarder implements ChatListener2 {

    public final AtuPresenter host;

    public ActionForwarder(AtuPresenter presenter) {
        host = presenter;
    }

    @Override
    public void onMessage(String text, ResultWrapper result) {
        onMessage(text, result);
    }

    @Override
    public void onStatus(AccountsResponse response) {
        AtuPresenter.getSession(host).putValue(
                StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff867d)), response);
        AtuPresenter.setSecondary(host, null);
        AtuPresenter.setPrimary(host, null);
        AtuPresenter.getView(host).refresh();
        AtuPresenter.setResponse(host, response);
    }
}
