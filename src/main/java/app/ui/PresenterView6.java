/*
 * Calls a presenter makes on its view: bar progress, empty and retry states, messages, clearing
 * input, a busy flag, and content.
 */
package app.ui;

public interface PresenterView6 extends ResultCallback25<Controller> {

    void showProgressAt(int barId, int barValue);

    void showEmptyState();

    void hideEmptyState();

    void showRetry();

    void hideRetry();

    void showMessage(String bodyText);

    void clearInput();

    void setBusy(boolean isBusy);

    void showContent();

}
