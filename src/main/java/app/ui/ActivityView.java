package app.ui;

/**
 * Interface defining the core view operations for an Activity.
 */
public interface ActivityView extends Marker19 {

    /**
     * Shows a progress indicator.
     */
    void showProgress();

    /**
     * Hides the progress indicator.
     */
    void hideProgress();

    /**
     * Displays a message to the user based on a ViewModel2 object.
     *
     * @param vml The ViewModel2 containing the message data.
     */
    void showMessage(ViewModel2 vml);

    /**
     * Finishes the current screen.
     */
    void finishScreen();

    /**
     * Called when the back button is pressed.
     */
    void onBackPressed();

    /**
     * Starts the view.
     */
    void start();

    /**
     * Sets the busy state of the view.
     *
     * @param busy {@code true} to indicate busy state, {@code false} otherwise.
     */
    void setBusy(boolean busy);
}
