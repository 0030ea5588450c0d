/*
 * Ends a card presenter's loading state when an answer arrives. A plain value is signed by the
 * repository and shown as a link, while a value with info is shown as an error and passed to the
 * presenter's error handling.
 */
package app.ui;

public class PresenterCallback2 implements StringCallback {

    public final ManageCardPresenterImpl presenter;
    public final TokenHolder4 repository;

    public PresenterCallback2(final ManageCardPresenterImpl presenter, final TokenHolder4 repository) {
        this.presenter = presenter;
        this.repository = repository;
    }

    @Override public void onValue(String uri) {
        // Loading is hidden first on both paths, so the view never keeps its loading state after
        // an answer.
        ManageCardPresenterImpl.getView(presenter).hideLoading();
        final String encryptedLink = repository.signWith(new Decryptor(uri));
        ManageCardPresenterImpl.getView(presenter).showLink(encryptedLink);
    }

    @Override public void onValueWithInfo(String text, ResultWrapper info) {
        ManageCardPresenterImpl.getView(presenter).hideLoading();
        ManageCardPresenterImpl.getView(presenter).showError();
        presenter.handleError(text, info);
    }
}
