package app.ui;

/**
 * Answers the home tab's reload of the session lists: the fresh lists finish the load, a refused call goes
 * to the presenter. The flags are the ones the reload was asked with.
 */
public class AccountsCallback implements ImageCallback {
    public final VerificationPresenter2 owner;
    public final boolean refresh;
    public final boolean sync;

    public AccountsCallback(VerificationPresenter2 owner, boolean refresh, boolean sync) {
        this.owner = owner;
        this.refresh = refresh;
        this.sync = sync;
    }

    // The session manager reports the lists it stored under this name (see DataCallbacks).
    @Override
    public void onImageFailed(ResultLists lists) {
        if (!sync) {
            // The screen was closed for a full reload; it opens again with the new lists.
            VerificationPresenter2.getView(owner).onLoading();
        }
        VerificationPresenter2.finishLoad(owner, lists);
    }

    @Override
    public void onImageLoaded(String requestId, ResultWrapper wrapper) {
        owner.handleResult2(requestId, wrapper);
    }
}
