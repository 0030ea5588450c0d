package app.ui;

public class StatementCallbackAdapter implements ResultListener36 {

    public final TaxResidencyPresenter2 owner;

    public StatementCallbackAdapter(TaxResidencyPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TokenHolder4 holder) {
        TaxResidencyPresenter2.loadDetailsFor(owner, holder);
    }

    @Override
    public void onMessage(String message, ResultWrapper wrapper) {
        TaxResidencyPresenter2.getView(owner).onLoading();
        owner.handleResult(message, wrapper);
    }
}
