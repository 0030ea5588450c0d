/*
 * Response callback for a card presenter: it filters the account list, shows it with the last item
 * selected and enables the controls, and passes raw payloads to handleResult.
 */
package app.ui;

public class StatusCallback3 implements ResultCallback2 {

    public final ManageCardPresenterImpl owner;
    public final boolean keepAll, keepLast;

    public StatusCallback3(ManageCardPresenterImpl owner, boolean keepAll, boolean keepLast) {
        this.owner = owner;
        this.keepAll = keepAll;
        this.keepLast = keepLast;
    }

    @Override
    public void onResponse(AccountList wv) {
        wv = ManageCardPresenterImpl.filterItemsOf(owner, wv);
        // filterSize - 1 is the index of the last filtered entry; e.g. four entries select index
        // 3, and an empty list gives -1.
        int filterSize = wv.DEL().size();
        ManageCardPresenterImpl.getView(owner).showItems(wv, keepAll, keepLast, filterSize - 1, true, ManageCardPresenterImpl.isEditable(owner));
        ManageCardPresenterImpl.selectItem(owner, wv, filterSize - 1);
        ManageCardPresenterImpl.getView(owner).setChecked(true);
        ManageCardPresenterImpl.getView(owner).setEnabled(true);
    }

    @Override
    public void onData(String payload,ResultWrapper meta) {
        this.owner.handleResult(payload,meta);
    }

}
