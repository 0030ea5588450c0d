/*
 * Receives account-list results for a ListPresenter2. A response is filtered by the presenter and
 * shown together with the server type, and then its first item is selected. An error goes to the
 * presenter's handleError.
 */
package app.ui;

/**
 * Implementasi {@link ResultCallback2} untuk {@link ListPresenter2}.
 */
public class ClickTransferListener implements ResultCallback2 {

    public final ListPresenter2 owner;

    public ClickTransferListener(ListPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(AccountList response) {
        ListPresenter2.getView(owner).onLoading();
        AccountList items = ListPresenter2.filterItemsFor(owner, response);
        String type = ListPresenter2.getEnvironment(owner).getServerInfo().getType();
        ListPresenter2.getView(owner).showItems(items, 0, type, owner.hasPendingTask(), false,
                ListPresenter2.isFeatureEnabled(owner));
        // Index 0 matches the selected position passed to showItems above.
        ListPresenter2.selectItem(owner, items, 0);
    }

    @Override
    public void onData(String message, ResultWrapper data) {
        owner.handleError(message, data);
    }
}
