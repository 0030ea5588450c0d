package app.ui;

public interface ViewState extends Marker19 {
    void showProgress(boolean visible, int progress);

    void showMessage(boolean success, String message, int code);

    void setLoadingVisible(Boolean visible);

    void showEmptyState();

    void showTitle(String title);

    void setEnabledState(Boolean enabled);

    void showError(int code, String message);

    void showDetails(Boolean enabled, int type, String text, int start, int end);

    void setRefreshing(Boolean refreshing);

    void onBackPressed();

    void showDialog(String title, String message, String action);

    void start();

    void showCount(int count, int total);
}
