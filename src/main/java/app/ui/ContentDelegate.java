/*
 * Forwards ResultCallback2 events to a SelectionPresenter. A raw line goes to handleResult2. A
 * loaded AccountList hides the loading indicator, is filtered, is shown, and then has its first
 * entry selected.
 */
package app.ui;

public class ContentDelegate implements ResultCallback2 {

    public final SelectionPresenter owner;

    public ContentDelegate(SelectionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onData(String line, ResultWrapper wrapper) {
        owner.handleResult2(line, wrapper);
    }

    @Override
    public void onResponse(AccountList accounts) {
        SelectionPresenter.getNavigator(owner).hideLoading();
        AccountList accountList = SelectionPresenter.applyFilter(owner, accounts);
        // The first load shows the list from its top; ProcessingListener shows later reloads from their end.
        SelectionPresenter.getNavigator(owner).showAccounts(accountList, SelectionPresenter.checkStatus(owner), false, 0,
                false, SelectionPresenter.isFixedOnly(owner));
        // Index 0 is taken from the filtered list, so it refers to the first account the navigator
        // was just given.
        SelectionPresenter.selectAt(owner, accountList, 0);
    }

}
