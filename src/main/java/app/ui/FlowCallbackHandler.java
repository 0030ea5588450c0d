package app.ui;

/** Receives a page of the browse list: keeps it as the presenter's session and shows its entries. */
public class FlowCallbackHandler implements DataListener {
    public final BrowseListPresenter owner;

    public FlowCallbackHandler(BrowseListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onData(ProfileStore page) {
        BrowseListPresenter.setSession(owner, page);
        BrowseListPresenter.setItems(owner, page.getContacts());
        BrowseListPresenter.getView(owner).hideProgress();
        BrowseListPresenter.getView(owner).showAccounts(page.getContacts());
    }

    @Override
    public void onResponse(String key, ResultWrapper wrapper) {
        BrowseListPresenter.getView(owner).hideProgress();
        owner.handleResult2(key, wrapper);
    }
}
