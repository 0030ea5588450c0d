package app.ui;

/**
 * A presenter that loads the user's profile choices (an {@link EffectCatalog}) through a
 * {@link DelegatingPresenter}: the delegate stops the view's progress and hands over the catalogue
 * or the error.
 */
public interface ProfileController {

    /** The screen the profile choices are shown on. */
    interface View {
        void hideProgress();
    }

    View getProfileView();

    void handleError(String message, ResultWrapper result);

    void showProfile(EffectCatalog profile);

    static View getView(ProfileController controller) {
        return controller.getProfileView();
    }

    static void onProfileLoaded(ProfileController controller, EffectCatalog profile) {
        controller.showProfile(profile);
    }
}
