package app.ui;

public class PresenterCallback2 implements StringCallback {

    public final TaxResidencyPresenter2 presenter;
    public final TokenHolder4 repository;

    public PresenterCallback2(final TaxResidencyPresenter2 presenter, final TokenHolder4 repository) {
        this.presenter = presenter;
        this.repository = repository;
    }

    @Override public void onValue(String uri) {
        TaxResidencyPresenter2.getView(presenter).hideLoading();
        final String encryptedLink = repository.signWith(new Decryptor(uri));
        TaxResidencyPresenter2.getView(presenter).showLink(encryptedLink);
    }

    @Override public void onValueWithInfo(String text, ResultWrapper info) {
        TaxResidencyPresenter2.getView(presenter).hideLoading();
        TaxResidencyPresenter2.getView(presenter).showError();
        presenter.handleError(text, info);
    }
}
