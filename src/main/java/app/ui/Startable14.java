package app.ui;

public interface Startable14 {
    void pause();

    void resume();

    void start();

    // The pocket-name field and the edit icon both open the rename step that pause() starts.
    default void onActionClicked() {
        pause();
    }

    default void onButtonClicked() {
        pause();
    }
}
