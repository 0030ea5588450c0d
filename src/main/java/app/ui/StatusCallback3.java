package app.ui;

public class StatusCallback3 implements ResultCallback2 {

    public final TaxResidencyPresenter2 owner;
    public final boolean keepAll, keepLast;

    public StatusCallback3(TaxResidencyPresenter2 owner, boolean keepAll, boolean keepLast) {
        this.owner = owner;
        this.keepAll = keepAll;
        this.keepLast = keepLast;
    }

    @Override
    public void onResponse(AccountList wv) {
        wv = TaxResidencyPresenter2.filterItemsOf(owner, wv);
        int filterSize = wv.DEL().size();
        TaxResidencyPresenter2.getView(owner).showItems(wv, keepAll, keepLast, filterSize - 1, true, TaxResidencyPresenter2.isEditable(owner));
        TaxResidencyPresenter2.selectItem(owner, wv, filterSize - 1);
        TaxResidencyPresenter2.getView(owner).setChecked(true);
        TaxResidencyPresenter2.getView(owner).setEnabled(true);
    }

    @Override
    public void onData(String payload,ResultWrapper meta) {
        this.owner.handleResult(payload,meta);
    }

}
