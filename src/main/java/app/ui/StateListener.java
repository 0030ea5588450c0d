package app.ui;

public interface StateListener {
    void finishFlow();

    void hideProgress();

    void reset();

    void setEnabled(boolean enabled);

    void setStatus(boolean success, String message);

    void showDialog(String title, String message);

    void showError(String message);

    void showPrompt(String message, boolean cancelable);

    void showTitle(String title);

    void start();
}
