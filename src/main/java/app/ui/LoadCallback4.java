package app.ui;

/** The accounts list for the home tab, fetched in the foreground or silently (then no progress was shown). */
public class LoadCallback4 implements ResultCallback2 {
    public final VerificationPresenter2 owner;
    public final boolean silent;

    public LoadCallback4(VerificationPresenter2 owner, boolean silent) {
        this.owner = owner;
        this.silent = silent;
    }

    @Override
    public void onResponse(AccountList accounts) {
        if (silent) {
            VerificationPresenter2.getView(owner).hideSilentProgress();
        } else {
            VerificationPresenter2.getView(owner).onLoading();
        }
        VerificationPresenter2.getView(owner).showResult(accounts);
    }

    @Override
    public void onData(String key, ResultWrapper result) {
        owner.handleResult(key, result);
    }
}
