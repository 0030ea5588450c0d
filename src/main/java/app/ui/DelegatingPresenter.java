/*
 * Passes both outcomes of a profile request to a ProfileController. Each path first hides the
 * view's progress indicator, then hands the controller either the error message and wrapper or the
 * loaded profile.
 */
package app.ui;

public class DelegatingPresenter implements ActionCallback7 {
    public final ProfileController session;

    public DelegatingPresenter(ProfileController profileController) {
        this.session = profileController;
    }

    @Override
    public void sendMessage(String message, ResultWrapper resultWrapper) {
        ProfileController.getView(session).hideProgress();
        session.handleError(message, resultWrapper);
    }

    @Override
    public void onRequest(EffectCatalog profile) {
        ProfileController.getView(session).hideProgress();
        ProfileController.onProfileLoaded(session, profile);
    }
}
