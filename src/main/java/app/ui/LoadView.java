/*
 * View contract for a screen that shows progress or an empty state.
 */
package app.ui;

public interface LoadView extends MvpView<Startable5> {
    void hideProgress();

    void showEmpty();

    void showProgress();
}
