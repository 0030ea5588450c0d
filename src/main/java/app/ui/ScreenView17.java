/*
 * Screen contract driven through ResultCallback25 with ChooseAddressPresenter: progress, loading,
 * content, empty, retry and error states, plus scrolling and navigation.
 */
package app.ui;

public interface ScreenView17 extends ResultCallback25<ChooseAddressPresenter> {

    void showProgress();

    void setLoading(boolean loading);

    void hideProgress();

    void clearInput();

    void showContent();

    void scrollToPosition(int position, int offset);

    void navigateBack();

    void refresh();

    void showEmpty();

    void showRetry();

    void showError(String message);

    void hideKeyboard();
}
