/*
 * Wraps a letter selection listener. Selections pass straight through, while a release first
 * refreshes the presenter's state, sets its label from the refreshed description and announces the
 * current item, and only then reaches the delegate.
 */
package app.ui;

public class DelegatingCallback implements LetterSelectionListener {
    public final PageNavigationView presenter;
    public final LetterSelectionListener delegate;

    public DelegatingCallback(PageNavigationView presenter, LetterSelectionListener delegate) {
        this.presenter = presenter;
        this.delegate = delegate;
    }

    @Override
    public void onLetterSelected(int letter) {
        delegate.onLetterSelected(letter);
    }

    @Override
    public void onLetterReleased(int letter) {
        PageNavigationView.accessRefreshState(presenter);
        // The description is read after the refresh so that the label shows the updated state.
        String state = PageNavigationView.accessDescription(presenter);
        PageNavigationView.accessSetLabel(presenter, state);
        PageNavigationView.accessAnnounceCurrent(presenter);
        delegate.onLetterReleased(letter);
    }
}
