package app.ui;

// The share item's answer: the secure link to open, or the server's error.
public class BridgeListener implements TransferListener {
    public final MenuPresenter presenter;

    public BridgeListener(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTransferResult(SecureConfig config) {
        MenuPresenter.getView(presenter).hideProgress();
        MenuPresenter.getView(presenter).openUrl(config.getUrl());
    }

    @Override
    public void onTransferRequested(String reference, ResultWrapper result) {
        MenuPresenter.getView(presenter).hideProgress();
        presenter.handleResult2(reference, result);
    }
}
