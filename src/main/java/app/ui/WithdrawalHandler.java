/*
 * Applies a DataListener outcome to a StandingOrderPresenter. onResponse passes errors to
 * handleResult2. onData stores the ProfileStore as the schedule, rebuilds the item list from it,
 * notifies the presenter and shows the items with the account balance. It then acts according to
 * the status of the first item, and finally refreshes the presenter's state.
 */
package app.ui;

public class WithdrawalHandler
        implements DataListener {
    public final StandingOrderPresenter owner;

    public WithdrawalHandler(StandingOrderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String savedInstanceState, ResultWrapper re) {
        // Errors skip every step of onData, including the final state refresh.
        this.owner.handleResult2(savedInstanceState, re);
    }

    @Override
    public void onData(ProfileStore data) {
        // onLoading is called on the view before any data is stored or shown.
        StandingOrderPresenter.getView(this.owner).onLoading();
        StandingOrderPresenter.setSchedule(this.owner, data);
        // The list built from data is stored first; every later step reads it back through
        // getItems.
        StandingOrderPresenter.setItems(this.owner, StandingOrderPresenter.buildItemsFor(this.owner, data));
        this.owner.onListLoaded(StandingOrderPresenter.getItems(this.owner));
        this.owner.onContactSelected(data);
        // Shows the items together with the balance of the presenter's current account.
        StandingOrderPresenter.getView(this.owner).showItems(StandingOrderPresenter.getItems(this.owner), StandingOrderPresenter.getAccount(this.owner).getBalance());
        // Only the first item's status chooses the branch. Status 1 applies its order details,
        // status 3 selects it, and status 2 shows an error; other values do nothing. At least one
        // item is assumed.
        if (StandingOrderPresenter.getItems(this.owner).get(0).getStatus() == 1) {
            StandingOrderPresenter.applyOrderDetailsFor(this.owner, StandingOrderPresenter.getItems(this.owner).get(0));
        } else if (StandingOrderPresenter.getItems(this.owner).get(0).getStatus() == 3) {
            StandingOrderPresenter.selectItem(this.owner, StandingOrderPresenter.getItems(this.owner).get(0));
            // For status 3, submitting is disabled only when the first item's request reports
            // success; otherwise the flag is left as it was.
            if (StandingOrderPresenter.getItems(this.owner).get(0).getRequest().isSuccessful()) {
                StandingOrderPresenter.setCanSubmit(this.owner, false);
            }
        } else if (StandingOrderPresenter.getItems(this.owner).get(0).getStatus() == 2) {
            StandingOrderPresenter.getView(this.owner).showError();
        }

        // Runs after every branch, including statuses that match none of them.
        StandingOrderPresenter.refreshState(this.owner);
    }
}
