package app.ui;

/** What the verification presenter and its callbacks ask of their screen. */
public interface ViewCallbacks8 extends ResultCallback25<ScreenCallback> {
    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void showEmpty();

    void hideEmpty();

    void showContent();

    void showError();

    void showRetry();

    void hideRetry();

    void showDialog();

    void refresh();

    void scrollToTop();

    void collapseAll();

    void clearSelection();

    void disableActions();

    void showMessage(String message);

    void showPair(String first, String second);

    void showTriple(String first, String name, String second);

    void showTitle(String title);

    void showSubtitle(String itemId);

    void showDetail(String detail);

    void showHint(String hint);

    void showLabel(String label);

    void showIcon(String icon);

    void showEnabled(int type);

    void showFallback();

    void showDisabled();

    void removeCallback(String key);

    void hideLoader();

    void stopLoading();

    void completeFlow();
}
