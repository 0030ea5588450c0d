package app.ui;

public interface ScreenView5 extends ResultCallback25<Startable15> {

    void showDetails(String title, String artistName, String type, String imageUrl, String price);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void showContent();

    void setEnabled(boolean lowBalance);

    String formatLabel(int resId, String value);

    // The schedule check ends the screen one way or the other; the screen's two closing calls carry the outcome.
    default void showValidState() {
        showLoading();
    }

    default void showInvalidState() {
        hideLoading();
    }

    default void showValid() {
        showLoading();
    }

    default void showInvalid() {
        hideLoading();
    }

    // A failed call takes the button out of its loading state again.
    default void hideSpinner() {
        showContent();
    }
}
