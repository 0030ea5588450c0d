package app.ui;

public interface PageNavigator {

    void openPage(String pageToOpen, ResultWrapper fromPage);

    void onCancel();
}
