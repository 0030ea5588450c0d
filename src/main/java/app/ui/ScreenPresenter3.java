package app.ui;

/**
 * Presenter of the deadline advisory notice: shows the deadline text and answers the screen's
 * three actions.
 */
public class ScreenPresenter3 implements PresenterView {
    private final MvpListView view;

    public ScreenPresenter3(MvpListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showEmpty();
        view.onRetry();
    }

    @Override
    public void showText(String text) {
        view.showMessage(text);
    }

    /** "Find out more": the help centre page, the default page of the app's help. */
    @Override
    public void showError() {
        view.showError(ConfigStore5.getInstance().getConfigValue());
    }

    /** "Go back": leave without continuing. */
    @Override
    public void showLoading() {
        view.hideLoading();
    }

    /** "Continue anyway": leave telling the caller to go on. */
    @Override
    public void hideLoading() {
        view.showContent();
    }
}
