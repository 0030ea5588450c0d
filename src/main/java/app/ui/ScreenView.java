/*
 * Contract for a screen with progress, error and empty states, a title, input clearing and
 * dismissal, plus scrolling to a position looked up by screen name.
 */
package app.ui;

public interface ScreenView extends ResultCallback25<StepListener2> {

    void showError(int messageId);

    int findPosition(String screenName);

    void showEmpty();

    void showProgress();

    void hideProgress();
    void scrollTo(int position);

    void setTitleRes(int titleId);

    void clearInput();

    void dismiss();

    void refresh();
}
