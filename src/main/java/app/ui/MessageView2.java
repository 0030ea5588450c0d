package app.ui;

public interface MessageView2 {
    void showMessage(String message);

    void dismiss();

    void showTitle(String title);

    void showPrompt(String title, String message);

    void hide();

    void start();

    void showError(String message);

    void reset();
}
