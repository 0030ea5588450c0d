/*
 * Handles an account-list load for a SelectionPresenter. onResponse filters the list through the
 * presenter, shows it with the last item as the selected position and selects that item, then
 * marks the list as shown. onData forwards to the presenter. An empty filtered list gives the
 * index -1.
 */
package app.ui;

public class ProcessingListener implements ResultCallback2 {

    public final SelectionPresenter owner;
    public final boolean skipValidation;
    public final boolean forceRefresh;

    public ProcessingListener(SelectionPresenter presenter, boolean validate, boolean refresh) {
        owner = presenter;
        skipValidation = validate;
        forceRefresh = refresh;
    }

    @Override
    public void onResponse(AccountList list) {
        AccountList refined = SelectionPresenter.applyFilter(this.owner, list);
        SelectionPresenter.getNavigator(owner).showAccounts(
                refined,
                skipValidation,
                forceRefresh,
                refined.getItems().size() - 1,
                true,
                SelectionPresenter.isFixedOnly(owner));
        SelectionPresenter.selectAt(owner, refined, refined.getItems().size() - 1);
        SelectionPresenter.getNavigator(owner).setListShown(true);
    }

    @Override
    public void onData(String message, ResultWrapper result) {
        owner.handleResult2(message, result);
    }
}
