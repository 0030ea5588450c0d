/*
 * Receives an account list result for a card-management presenter, filters it, binds the filtered
 * items as section 0 with beta, declared and editable flags, and selects the first item.
 */
package app.ui;

public class ActionCallback4 implements ResultCallback2 {

    public final ManageCardPresenterImpl owner;


    public ActionCallback4(ManageCardPresenterImpl presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResponse(AccountList result) {
        ManageCardPresenterImpl.getView(owner).onLoading();
        AccountList items = ManageCardPresenterImpl.filterItemsOf(owner, result);
        ManageCardPresenterImpl.getView(owner).bindSection(items, 0,
                ManageCardPresenterImpl.getDataManager(owner).getServerInfo().isBetaUser(),
                owner.isDeclared(), false, ManageCardPresenterImpl.isEditable(owner));
        // Selection uses the filtered list that was just bound, so index 0 matches what the view
        // shows.
        ManageCardPresenterImpl.selectItem(owner, items, 0);
    }

    @Override
    public void onData(String key, ResultWrapper error) {
        owner.handleResult2(key, error);
    }

}
