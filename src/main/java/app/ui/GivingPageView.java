package app.ui;

public interface GivingPageView extends ResultCallback25<Stateful> {
    void showProgress();

    void showTransferRecord(TransferRecord buyAssetsView);

    void showEmpty();

    void hideProgress();
}
