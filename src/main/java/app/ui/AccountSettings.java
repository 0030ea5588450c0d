/*
 * Adapts PIN callbacks to the session presenter. When progress finishes, it hides the spinner,
 * refreshes the items, sends the current request again and stores a true flag. Results go straight
 * to the presenter.
 */
package app.ui;

public class AccountSettings implements PinCallback {
    public final SessionPresenter5 owner;

    public AccountSettings(SessionPresenter5 owner) {
        this.owner = owner;
    }

    
    @Override
    public void showProgress() {
        SessionPresenter5.getNavigator(owner).hideProgress();
        SessionPresenter5.getNavigator(owner).refreshItems();
        // Sends again whatever request the presenter currently holds.
        SessionPresenter5.forwardRequest(owner, SessionPresenter5.getCurrent(owner));
        SessionPresenter5.getRepository(owner).put(
                StringDecryptor.decryptAndOr("", (short) (SeedGeneratorFactory.key() ^ 0xffffaaef)),
                true);
    }

    
    @Override
    public void showResult(String message, ResultWrapper result) {
        owner.handleResult(message, result);
    }

}
