package app.ui;

public interface ScreenView9 extends ResultCallback25<SplitRequestView> {
    void clearFocus();

    void finishScreen();

    AccountRowView getToolbar();

    void hideProgress();

    void reloadContent();

    void setHeader(AccountRowView accountRowView);

    void setLoadingVisible(boolean visible);

    void updateProgress(int progress);

    void setRange(int start, int end);

    void setTitle(String title);

    void setToolbar(AccountRowView accountRowView);

    void showAlert(String title, String message);

    void showMessage(String message);

    void showProgress();
}
