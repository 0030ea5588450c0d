/*
 * Declares the calls a presenter can make on its view: list, progress, error, retry, empty, header
 * and dialog states, text-buffer edits, selection flags and detail display. Implementations supply
 * all UI behaviour; the interface holds no state and sets no call order. Every method but two is a
 * void command; isReady and hasContent are the only queries the presenter can put to the view.
 */
package app.ui;

import java.util.HashMap;

public interface PresenterView7 {

    void addItem(ResultWrapper item);

    void appendBuffer(StringBuffer sb);

    void appendChars(char[] chars);

    void appendText(StringBuffer sb);

    void applyResult(boolean success, Object result);

    void bindValues(HashMap values, char[] chars, String text);

    void clearInput();

    void clearList();

    void dismissDialog();

    void finishView();

    void focusNext();

    void hideEmpty();

    void hideError();

    void hideProgress();

    void hideRetry();

    boolean isReady();

    void notifyChanged();

    void onStop();

    void refreshView();

    void replaceChars(char[] chars);

    void resetState();

    void scrollToEnd();

    void scrollToTop();

    void setBuffer(StringBuffer sb);

    void setBusy(boolean busy);

    void setChecked(boolean checked);

    void setSelected(boolean selected);

    void setVisibleState(boolean visible);

    void showEmpty();

    void showError();

    void showMessage(String message, int first, int second);

    void showProgress();

    void showRetry();

    void showSuccess();

    void start();

    void updateItem(ResultWrapper item, boolean flag);

    boolean hasContent();

    void setFlag(boolean flag);

    void setEnabledState(boolean enabled);

    void showHeader();

    void setHeaderVisible(boolean visible);

    void showOptions(String[] options);

    void showLoading();

    void showItem(ProfileSettings3 settings);

    void showDetails(int first, int second, int third, int fourth, String title, String text, boolean flag);
}
