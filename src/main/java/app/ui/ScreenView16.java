/*
 * Declares what a host screen must provide for pages, dialogs, navigation, progress, the keyboard,
 * the status bar and the toolbar, and adds default methods that map other names onto those. An
 * implementer writes only the abstract methods. Each default calls exactly one of them, and
 * setToolbarShown does so only when its argument is true. Changing an abstract method therefore
 * changes every alias that forwards to it.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

// The giving hub as its fragments see it. The fragments name some of its jobs differently;
// the defaults below hand those names to the hub's own methods.
public interface ScreenView16 {

    void showCardPage(MenuEntry contents);

    // A donation in the donations list was picked; its details screen reads it from here.
    void onItemClick(Ticket donation);

    void showConfirmDialog(String title, String message, String confirmMessage, String negativeButtonText,
                           boolean isOkCancelDialog, FinishListener onSuccessListener,
                           DialogInterface.OnClickListener onCancelListener);

    void showOptionsDialog(String title, String message, String positiveButtonText, String negativeButtonText,
                           boolean cancelable, DialogAction onLeft, DialogInterface.OnClickListener onRightListener);

    /**
     * Also reached through finishView, closeDetails and closeScreen.
     */
    void goBack();

    /**
     * Also reached through onGiveToCharity.
     */
    void openSupportActivity();

    void openHelpActivity();

    /**
     * Also reached through showCampaign.
     */
    void showPageWithAnimation(Album contents);

    /**
     * Also reached through updateCampaign and editFundraisingPage, so those two behave alike.
     */
    void showPageIfMatches(Album contents);

    /**
     * Also reached through showAlbum.
     */
    void showMatchesPage(Album contents);

    void showPageWithList(Album contents, List<ServiceInfo> matches);

    void sharePage(Album contents);

    void showTextPage(String text);

    /**
     * Also reached through onFundraisingPage.
     */
    void showSummaryPage();

    void showHomeFragment();

    /**
     * Also reached through showFailure and displayTitle, both of which pass their message
     * unchanged.
     */
    void showErrorDialog(String message);

    /**
     * Also reached through resetErrors.
     */
    void onRetry();

    void restartFlow();

    void notifyPageChanged();

    void setStatusBarPrimary();

    void setStatusBarBackground();

    /**
     * Boolean form. setShowingChildScreen and setPageCreated box their primitive argument into it,
     * so through them it never receives null.
     */
    void setLoadingState(Boolean state);

    /**
     * Primitive form, reached through showProgress(boolean), while showProgress() with no argument
     * goes to showProgressDialog instead.
     */
    void setLoading(boolean loading);

    void showProgressDialog();

    /**
     * Also reached through hideProgress and the no-argument showError.
     */
    void hideProgressDialog();

    void showKeyboard();

    void hideKeyboard();

    /**
     * Also reached through setTitle, showTitle, setScreenTitle and setToolbarTitle.
     */
    void setPageTitle(String title);

    /**
     * Also reached through setBackVisible.
     */
    void setBackEnabled(boolean enabled);

    /**
     * Its ActionBar is what setupActionBar(Toolbar) and attachToolbar return.
     */
    ActionBar setupToolbar(Toolbar toolbar);

    /**
     * Also reached through showToolbar and through setToolbarShown(true).
     */
    void setupActionBar();

    default ActionBar setupActionBar(Toolbar toolbar) {
        return setupToolbar(toolbar);
    }

    default void showToolbar() {
        setupActionBar();
    }

    /**
     * With false nothing is called; no default hides the toolbar.
     */
    default void setToolbarShown(boolean shown) {
        if (shown) {
            setupActionBar();
        }
    }

    default ActionBar attachToolbar(Toolbar toolbar) {
        return setupToolbar(toolbar);
    }

    default void setTitle(String title) {
        setPageTitle(title);
    }

    default void showTitle(String title) {
        setPageTitle(title);
    }

    default void setScreenTitle(String title) {
        setPageTitle(title);
    }

    default void setToolbarTitle(String title) {
        setPageTitle(title);
    }

    default void setBackVisible(boolean visible) {
        setBackEnabled(visible);
    }

    default void setShowingChildScreen(boolean showing) {
        setLoadingState(showing);
    }

    default void setPageCreated(boolean created) {
        setLoadingState(created);
    }

    default void onPageShown() {
        setStatusBarPrimary();
    }

    default void updateMenu() {
        notifyPageChanged();
    }

    default void showProgress() {
        showProgressDialog();
    }

    default void showProgress(boolean show) {
        setLoading(show);
    }

    default void hideProgress() {
        hideProgressDialog();
    }

    // The fragments report the end of a server call this way; it closes the progress dialog.
    default void showError() {
        hideProgressDialog();
    }

    default void showFailure(String message) {
        showErrorDialog(message);
    }

    /**
     * The url argument is handed to showTextPage as its text.
     */
    default void showMessage(String url) {
        showTextPage(url);
    }

    default void showCampaign(Album campaign) {
        showPageWithAnimation(campaign);
    }

    default void updateCampaign(Album campaign) {
        showPageIfMatches(campaign);
    }

    default void editFundraisingPage(Album page) {
        showPageIfMatches(page);
    }

    default void shareFundraisingPage(Album page) {
        sharePage(page);
    }

    default void showAlbum(Album album) {
        showMatchesPage(album);
    }

    default void onFundraisingPage() {
        showSummaryPage();
    }

    default void onGiveToCharity() {
        openSupportActivity();
    }

    default void finishView() {
        goBack();
    }

    default void closeDetails() {
        goBack();
    }

    default void closeScreen() {
        goBack();
    }

    // The charity list reports a failed search or load this way.
    default void displayTitle(String message) {
        showErrorDialog(message);
    }

    default void resetErrors() {
        onRetry();
    }

    // The charity list: a charity was chosen for a new fundraising page.
    default void onCharitySelected(MenuEntry charity) {
        showCardPage(charity);
    }

    // The charity list's search field took focus.
    default void initSearch() {
        showKeyboard();
    }
}
