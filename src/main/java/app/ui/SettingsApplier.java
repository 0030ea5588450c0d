package app.ui;

/**
 * Answer to making the user's personal request link: on success the link's address and token are
 * kept for the share screens and the user goes on to choose who to ask; a failure goes to the
 * presenter's error handling. Either way the confirm button leaves its loading state.
 */
public class SettingsApplier implements RequestCallback5 {
    // The link's stored values are named with hidden strings, which are empty at run time.
    private static final String HIDDEN_KEY = "";

    public final PersonalLinkPresenter presenter;
    public final String fullLink;

    public SettingsApplier(PersonalLinkPresenter presenter, String fullLink, String link, String avatarTitle) {
        this.presenter = presenter;
        this.fullLink = fullLink;
    }

    @Override
    public void onSuccess(AppCredentials credentials) {
        SelectAmountView view = PersonalLinkPresenter.getLinkView(presenter);
        view.updateReviewButtonState();
        ApiClient3 model = PersonalLinkPresenter.getModel(presenter);
        String address = AppUtils2.isBlank(credentials.getEndpoint()) ? fullLink : credentials.getEndpoint();
        model.putStored(HIDDEN_KEY, address);
        model.putStored(HIDDEN_KEY, credentials.getToken());
        view.navigate(PersonalLinkPresenter.getNavigator(presenter), true);
    }

    @Override
    public void onFailure(String faultType, ResultWrapper error) {
        PersonalLinkPresenter.getLinkView(presenter).updateReviewButtonState();
        presenter.handleError(faultType, error);
    }
}
