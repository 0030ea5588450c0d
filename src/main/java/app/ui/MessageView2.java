package app.ui;

public interface MessageView2 {
    void showMessage(String message);

    void handleClick();

    void onDescriptionSubmitted(String description);

    void showPrompt(String title, String message);

    void hide();

    void start();

    void handleMessage(String amount);

    void reset();

    // The description's editor action names the same check as its back key.
    default void submitRequest(String description) {
        onDescriptionSubmitted(description);
    }
}
