package app.ui;

public interface GivingPageView extends ResultCallback25<Stateful> {
    void showProgress();

    void showCampaignItems(TransferRecord buyAssetsView);

    void showEmpty();

    void hideProgress();
}
