/*
 * Callbacks a screen implements so its presenter can drive progress and loading indicators, empty
 * and retry states, messages, navigation and form fields. It extends ResultCallback25 of TextSink
 * and redeclares onLoading from it. showMessage comes in two overloads, one with an error flag and
 * one with the text alone.
 */
package app.ui;

public interface ProgressView2 extends ResultCallback25<TextSink> {
    void showProgress();

    @Override
    void onLoading();

    void hideProgress();

    void showEmptyState();

    void hideEmptyState();

    void showRetry();

    void openScreen(Class<?> target, int[] args);

    void clearFields();

    void setEnabled(boolean enabled);

    void showMessage(boolean isError, String message);

    void setVisible(boolean visible);

    void showMessageRes(int resId);

    void showContent();

    void hideContent();

    void showTitle(String title);

    void finishScreen();

    void showCircle(int resId);

    void setProgress(int current, int max);

    void navigateTo(Class<?> target, int[] flags);

    void dismissDialog();

    void hideDetails();

    void handleStatus();

    void showLoading();

    void clearView();

    void openAccount(boolean reset, String accountId);

    void showMessage(String message);

    void showIndicator(int progress, int max);

    void setLoading(boolean loading);

    void pauseProgress();

    void showInitial();

    void updateCount(int length);

    void showSubmitting();
}
