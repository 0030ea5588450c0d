/*
 * Handles the outcome of a list request for a ListPresenter2. A response is filtered through the
 * owner, shown with its last item selected, and the view is marked checked and visible, while
 * onData passes other results back to the owner.
 */
package app.ui;

public class ActionCallback8 implements ResultCallback2 {
    public final boolean animate;
    public final ListPresenter2 owner;
    public final boolean reverse;

    public ActionCallback8(ListPresenter2 owner, boolean z, boolean z2) {
        this.owner = owner;
        this.animate = z;
        this.reverse = z2;
    }

    @Override
    public void onResponse(AccountList accountList) {
        AccountList filtered = ListPresenter2.filterItemsFor(this.owner, accountList);
        // For an empty filtered list this is -1, and that value still goes to both configureView
        // and selectItem.
        int lastIndex = filtered.getItems().size() - 1;
        ListPresenter2.getView(this.owner).configureView(filtered, this.animate, this.reverse, lastIndex, true, ListPresenter2.isFeatureEnabled(this.owner));
        ListPresenter2.selectItem(this.owner, filtered, lastIndex);
        ListPresenter2.getView(this.owner).setChecked(true);
        ListPresenter2.getView(this.owner).setVisibleState(true);
    }

    @Override
    public void onData(String str, ResultWrapper result) {
        this.owner.handleResult2(str, result);
    }
}
