package app.ui;

public interface GivingPageView extends PresenterView<Stateful> {
    void showProgress();

    void showCampaignItems(TransferRecord buyAssetsView);

    void showEmpty();

    void hideProgress();
}
