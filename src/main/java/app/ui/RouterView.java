package app.ui;

public interface RouterView extends ResultCallback25<Playable> {
    void showDetails();

    void showList();

    void showPrimaryScreen();

    void showSecondaryScreen();

    void showSettings();

    void showHistory();

    void showOverview();

    void showDefault(boolean first, boolean second);

    void setUpViews();

    void loadContent();

    void release();

    void resumeView();
}
