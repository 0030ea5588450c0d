package app.ui;

public interface BusinessView extends ResultCallback25<ViewCallbacks3> {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showMessage(String msg);

    void showRetry();

    void hideRetry();

    void showBusinessList();

    void hideBusinessList();

    void setRefreshing(boolean refreshing);

    void finishView();

    void showError();

    void hideError();

    void showContent();

    void enableButtons();

    void disableButtons();

    void showNetworkError();

    void dismissDialog();

}
