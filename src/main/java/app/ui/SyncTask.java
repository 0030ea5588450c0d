package app.ui;

/**
 * The home tab's sign-in round: an error answer goes to the presenter; once the call is over, the presenter
 * finishes loading with the links it was opened with.
 */
public class SyncTask implements RemoteListener {
    public final VerificationPresenter2 owner;
    public final ResultLists links;

    public SyncTask(VerificationPresenter2 owner, ResultLists links) {
        this.owner = owner;
        this.links = links;
    }

    @Override
    public void close() {
        VerificationPresenter2.finishLoad(owner, links);
    }

    @Override
    public void onResult(String name, ResultWrapper returnObject) {
        owner.handleResult2(name, returnObject);
    }
}
