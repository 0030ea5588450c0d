package app.ui;

/**
 * Takes the device list the server sends back once the user has named a device,
 * and hands it to the card management screen.
 */
public class SyncStateListener implements ResultCallback16 {

    public final CardManagementPresenter owner;

    public SyncStateListener(CardManagementPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MediaSettings settings) {
        CardManagementPresenter.getView(owner).onLoading();
        if (settings != null && settings.hasItems()) {
            CardManagementPresenter.replaceCards(owner, settings.getItems());
        }
    }

    @Override
    public void onNamedResult(String name, ResultWrapper result) {
        CardManagementPresenter.getView(owner).onLoading();
        owner.handleResult2(name, result);
    }
}
