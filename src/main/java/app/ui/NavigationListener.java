package app.ui;

public class NavigationListener implements ResultListener12 {
    public final TopUpPresenter owner;

    public NavigationListener(TopUpPresenter topUpPresenter) {
        owner = topUpPresenter;
    }

    @Override
    public void onDirectoryLoaded(PaymentRecord2 value) {
        TopUpPresenter.getView(owner).hideLoading();
        TopUpPresenter.getNavigator(owner).removeAttribute(StringDecryptor.decryptIntMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffbd5), (short) (SeedGenerator.seedInt() ^ 0xffffdfed)));
        TopUpPresenter.getView(owner).showContent();
    }

    @Override
    public void onDirectoryError(String caller, ResultWrapper obj) {
        owner.handleResult2(caller, obj);
    }
}
