package app.ui;

/**
 * Hears the download of the home tab's saved and featured messages (DownloadTask2). The task
 * reports whether any image changed; once it is done, changed images make the presenter redraw.
 */
public class SummaryCallback implements VisibilityListener {
    private final HomeTabFragment fragment;
    private boolean updated;

    public SummaryCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        PlaybackControls2 presenter = HomeTabFragment.presenterOf(fragment);
        if (presenter != null && updated) {
            updated = false;
            presenter.refreshUi();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        updated |= visible;
    }
}
