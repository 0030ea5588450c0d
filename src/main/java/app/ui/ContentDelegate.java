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
        SelectionPresenter.getNavigator(owner).showItems(accountList, 0, SelectionPresenter.getView(owner).getPaging().getOffset(), SelectionPresenter.getView(owner).getPaging().getLimit(),
                SelectionPresenter.checkStatus(owner), false, SelectionPresenter.isFixedOnly(owner));
        SelectionPresenter.selectAt(owner, accountList, 0);
    }

}
