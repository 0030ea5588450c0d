/*
 * Declares the operations a screen offers its presenter: busy, loading, progress, empty and error
 * states; dialogs, toasts and banners; list and form updates; and navigation to other screens,
 * links and settings. Through ResultCallback25 it also receives PlaybackEventSink results.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Map;

public interface ScreenView19 extends ResultCallback25<PlaybackEventSink> {

    void setBusy(boolean busy);

    void showProgress();

    void clearErrors();

    void hideKeyboard();

    /**
     * Callers should keep the returned list, since the signature lets an implementation return a
     * list other than items.
     */
    ArrayList<String> filterItems(ArrayList<String> items);

    void showMessage(String message);

    void showRetry();

    void hideRetry();

    void hideProgress();

    ShowcaseSequence getPresenter();

    void refreshView();

    /**
     * Same pattern for an Integer-keyed map, with key as an extra input.
     */
    Map<Integer, String> mapValues(Map<Integer, String> values, String key);

    void showDialog(String title, String message);

    void setEnabled(boolean enabled);

    void navigateTo(String target);

    void setChecked(boolean checked);

    void showTitle(String title);

    void goBack();

    void bindModel(ViewModel2 model);

    void setCount(int count);

    void showWarning(String warning);

    void updateState();

    void setHint(String hint);

    void showSuccess();

    void openSettings();

    String getTitle();

    void showEmpty();

    void hideEmpty();

    void setPosition(int position);

    void openLink();

    void showItems();

    void showLoading();

    void setItems(ArrayList<TaskOptions> items);

    void dismissDialog();

    boolean isVisible();

    void showToast(String text);

    /**
     * The two boolean flags are positional, so argument order matters at every call site.
     */
    void openScreen(String screen, String data, boolean firstFlag, boolean secondFlag);

    void showError(int errorCode);

    /**
     * The ServerSettings callback and the tag are passed along with the title and message.
     */
    void showOption(String title, String message, ServerSettings callback, String tag);

    void clearSelection();

    void refreshList();

    void openUrl(String url);

    void setProgress(int progress);

    void resetForm();

    String getSubtitle();

    void showContent();

    void hideContent();

    void closeScreen();

    void onFooterMatched();

    void setTitle(String title);

    void hideLoading();

    void openActivity();

    void showBanner();

    void openFooterLink();

    void openOnboarding();

    void clearContent();

    void showEmptyState();

    void showFlagged(boolean flagged);

    void updateItems();
}
