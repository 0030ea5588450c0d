package app.ui;

/**
 * Hears the home tab's progress-item icon downloads (ImageDownloadTask2). When they are all in,
 * the tab's first load counts as done; a file that had to be fetched again asks for a new pass.
 */
public class ItemCallback3 implements VisibilityListener {
    private final HomeTabFragment fragment;
    private boolean refetched;

    public ItemCallback3(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        PlaybackControls2 presenter = HomeTabFragment.presenterOf(fragment);
        if (presenter == null) {
            return;
        }
        presenter.onSeekComplete();
        if (refetched) {
            refetched = false;
            presenter.refreshUi();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        refetched |= visible;
    }
}
