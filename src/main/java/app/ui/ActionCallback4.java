package app.ui;

public class ActionCallback4 implements ResultCallback2 {

    public final TaxResidencyPresenter2 owner;


    public ActionCallback4(TaxResidencyPresenter2 presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResponse(AccountList result) {
        TaxResidencyPresenter2.getView(owner).onLoading();
        AccountList items = TaxResidencyPresenter2.filterItemsOf(owner, result);
        TaxResidencyPresenter2.getView(owner).bindSection(items, 0,
                TaxResidencyPresenter2.getDataManager(owner).getSettings().isBetaUser(),
                owner.isDeclared(), false, TaxResidencyPresenter2.isEditable(owner));
        TaxResidencyPresenter2.selectItem(owner, items, 0);
    }

    @Override
    public void onData(String key, ResultWrapper error) {
        owner.handleResult2(key, error);
    }

}
