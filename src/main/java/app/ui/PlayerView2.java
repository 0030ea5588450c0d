/*
 * View contract a presenter calls to update a screen: loading and error states, text fields that
 * are set and read back, counts and toggles, dialogs, and navigation with an Album. Implementers
 * write only the abstract methods. Each default method gives the presenter another name that
 * delegates to one abstract method. navigate and navigateTo both end in showPageCreated, and
 * openEditor ends in showPlaylist.
 */
package app.ui;

import java.util.List;

// The fundraising page editor as its presenter (PageEditorPresenter) drives it.
public interface PlayerView2 extends ResultCallback25<AnalyticsTracker> {

    void showLoading();

    void resetState();

    void hideControls();

    void showError();

    void showDetails();

    void dismiss();

    void pause();

    void play();

    void finishWithResult();

    // Sets up the toolbar and the screen's listeners once the presenter is ready.
    void finish3();

    void setTitle(String text);

    void setDescription(String amount);

    void setThumbnail(String amount);

    String getDescriptionText();

    String getSubtitle();

    void setSize(int titleRes, int messageRes);

    void setCount(int count);

    void setDuration(int count);

    void setPageNameHint(int hintRes);

    void showDeleteDraftConfirmation(int titleRes);

    void setMuted(boolean visible);

    void setLoading(boolean enabled);

    void setRepeat(boolean checked);

    void setNameCounterVisible(boolean visible);

    void showItem(Album album, PaymentItem paymentItem);

    void showPlaylist(Album album, List<ServiceInfo> list, String text, boolean firstOption, boolean secondOption);

    void showPageCreated(Album album, String text, boolean firstOption, boolean secondOption);

    // Provided by the screen's base activity.
    void hideProgressDialog();

    void dismissDialog();

    // Names the presenter and its service callbacks use.
    default void setHint(int hintRes) {
        setPageNameHint(hintRes);
    }

    /**
     * Passes the flag unchanged to setLoading.
     */
    default void setSaveEnabled(boolean enabled) {
        setLoading(enabled);
    }

    /**
     * Shows the delete-draft confirmation with the given title resource; no separate progress
     * display is involved.
     */
    default void setProgress(int titleRes) {
        showDeleteDraftConfirmation(titleRes);
    }

    /**
     * Only hides the progress dialog and does not call resetState.
     */
    default void reset() {
        hideProgressDialog();
    }

    default void navigate(Album page, String text, boolean firstOption, boolean secondOption) {
        showPageCreated(page, text, firstOption, secondOption);
    }

    default void navigateTo(Album page, String text, boolean firstOption, boolean secondOption) {
        showPageCreated(page, text, firstOption, secondOption);
    }

    default void openEditor(Album page, List<ServiceInfo> donations, String text, boolean firstOption,
                            boolean secondOption) {
        showPlaylist(page, donations, text, firstOption, secondOption);
    }
}
