package app.ui;

public class StateCallbacks implements ResultCallback42 {

    public final TaxResidencyPresenter2 owner;

    public StateCallbacks(TaxResidencyPresenter2 presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(String tag, ResultWrapper result) {
        TaxResidencyPresenter2.getView(owner).onLoading();
        owner.handleResult2(tag, result);
    }

    @Override
    public void onDismissed() {
        TaxResidencyPresenter2.getDataManager(owner).sendEmptyPing();
        TaxResidencyPresenter2.getView(owner).onLoading();
        TaxResidencyPresenter2.getView(owner).refreshView();
    }
}
